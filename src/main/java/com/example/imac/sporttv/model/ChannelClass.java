/*
 * One channel: the image URL and name shown in its row, and the url showVideo receives.
 */
package com.example.imac.sporttv.model;

public class ChannelClass {
    public final String image;
    public final String name;
    public final String url;

    public ChannelClass(String image, String thumbnail, String name, String url) {
        this.image = image;
        this.name = name;
        this.url = url;
    }
}
