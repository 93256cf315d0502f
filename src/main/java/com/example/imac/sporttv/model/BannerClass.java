package com.example.imac.sporttv.model;

public class BannerClass {
    public final String image;//file name under Data.SERVER_IMAGE_UPFOLDER

    public BannerClass(String image) {
        this.image = image;
    }
}
