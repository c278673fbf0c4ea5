package com.common.commonproject.modules.main.fragment.home.bean;

/**
 * Item of the home list's titled image row: the image to show.
 */
public class HomeImageTitle {
    private String imageUrl;

    public HomeImageTitle(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
