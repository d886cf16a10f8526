package com.quavalor.equal.Retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's API. The server address is the setting
 * "equal.base_url" (a system property), read at every call, with the server on this machine as
 * its default.
 */
public class RetrofitClient {

    public static final String BASE_URL_SETTING = "equal.base_url";

    public static Retrofit getClient() {
        // Callbacks run on the main thread, as the screens update their views from them.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
