/*
 * One post; showPostPage passes title, image and HTML content on as page arguments.
 */
package com.example.imac.sporttv.model;

public class Post {
    public final String title;
    public final String image;
    public final String content;

    public Post(String title, String image, String content) {
        this.title = title;
        this.image = image;
        this.content = content;
    }
}
