package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of sign-up: the new user under "data" and the OTP sent to the number.
 */
public class Responce_Register {

    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("otp")
    private String otp;
    @SerializedName("token")
    private String token;
    @SerializedName("device_token")
    private String deviceToken;
    @SerializedName("device")
    private String device;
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

    public String getToken() {
        return token;
    }

    public String getDevice_token() {
        return deviceToken;
    }

    public String getDevice() {
        return device;
    }

    public model_user getData() {
        return data;
    }

}
