/*
 * Called with a tapped post; MainActivity pushes a post page for it.
 */
package com.example.imac.sporttv.interfaces;

import com.example.imac.sporttv.model.Post;

public interface ShowPostPageListener {
    void showPostPage(Post post);
}
