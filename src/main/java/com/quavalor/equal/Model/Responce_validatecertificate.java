package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the certificate validation request.
 */
public class Responce_validatecertificate {

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

}
