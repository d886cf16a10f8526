// Stand-in for the ads SDK's AdRequest: this project serves no ads (see README, stubs/).
package com.google.android.gms.ads;

public class AdRequest {

    /** The SDK's "no fill" error code, reported for every request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
