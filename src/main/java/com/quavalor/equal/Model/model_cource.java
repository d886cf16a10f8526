package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * A course of the certificate form.
 */
public class model_cource {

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
