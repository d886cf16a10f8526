package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the resume upload. "resume" is the URL of the stored copy.
 */
public class Response_Edit_Profile {

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("resume")
    private String resume;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getResume() {
        return resume;
    }

}
