package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A PDF subcategory.
 */
public class model_pdf_subcategory {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
