/*
 * Called with a channel's stream URL; MainActivity opens it as video.
 */
package com.example.imac.sporttv.interfaces;

public interface showVideoListener {
    void showVideo(String url);
}
