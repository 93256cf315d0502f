/*
 * One slide-show banner; image is a name AdvAdapter appends to the image folder.
 */
package com.example.imac.sporttv.model;

public class BannerClass {
    public final String image;

    public BannerClass(String image) {
        this.image = image;
    }
}
