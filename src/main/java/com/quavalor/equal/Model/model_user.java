package com.quavalor.equal.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The user record that sign-in, sign-up and OTP verification return under "data".
 */
public class model_user {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    @SerializedName("dob")
    private String dob;
    @SerializedName("gender")
    private String gender;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("mbl_verified")
    private String mblVerified;
    @SerializedName("device_token")
    private String deviceToken;
    @SerializedName("device")
    private String device;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getMblVerified() {
        return mblVerified;
    }

    public String getDevice_token() {
        return deviceToken;
    }

    public String getDevice() {
        return device;
    }

}
