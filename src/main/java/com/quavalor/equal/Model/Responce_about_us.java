package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the app-settings call. The list stays null when the key is absent.
 */
public class Responce_about_us {

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("records")
    private ArrayList<model_about_us> records;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<model_about_us> getRecords() {
        return records;
    }

}
