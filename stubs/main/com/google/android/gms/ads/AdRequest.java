package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest and its Builder.
 */
public class AdRequest {

    public static class Builder {

        /**
         * Ignores the id, which the real builder registers as a test device.
         */
        public Builder addTestDevice(String device) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
