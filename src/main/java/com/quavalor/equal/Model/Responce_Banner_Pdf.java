package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the banner list ("banner") and of a banner's PDF request ("pdf").
 */
public class Responce_Banner_Pdf {

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("banner")
    private ArrayList<model_banner> banner;
    @SerializedName("pdf")
    private String pdf;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<model_banner> getBanner() {
        return banner;
    }

    public String getPdf() {
        return pdf;
    }

}
