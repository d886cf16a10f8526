package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One information post.
 */
public class model_information {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    @SerializedName("description")
    private String description;
    @SerializedName("link")
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

}
