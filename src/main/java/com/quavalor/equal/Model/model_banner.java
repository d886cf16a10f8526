package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One banner of the home slider.
 */
public class model_banner {

    @SerializedName("id")
    private String id;
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
