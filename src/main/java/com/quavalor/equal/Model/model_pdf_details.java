package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One PDF of a subcategory. "image" holds the title that the list shows.
 */
public class model_pdf_details {

    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

}
