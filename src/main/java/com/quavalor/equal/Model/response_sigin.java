package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of sign-in and OTP verification. "otp" is filled for a number that is not verified yet.
 */
public class response_sigin {

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("otp")
    private String otp;
    @SerializedName("data")
    private model_user data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }

    public model_user getData() {
        return data;
    }

}
