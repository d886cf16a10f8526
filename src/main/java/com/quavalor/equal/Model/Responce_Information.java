package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the information call. The list stays null when the key is absent.
 */
public class Responce_Information {

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("records")
    private ArrayList<model_information> records;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<model_information> getRecords() {
        return records;
    }

}
