package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A job time of the job filter.
 */
public class model_time {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
