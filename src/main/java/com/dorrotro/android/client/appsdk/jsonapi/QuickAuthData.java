package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.annotations.Expose;

/**
 * Parameters of a quick authentication: a challenge derived with a key derivation algorithm.
 */
public class QuickAuthData {
    public static class Algorithm {
        @Expose
        public String name;
        @Expose
        public Integer minIterations;
        @Expose
        public String iterations;

        public Algorithm setName(String name) {
            this.name = name;
            return this;
        }
    }

    @Expose
    public Algorithm algorithm;
    @Expose
    public String challenge;
    @Expose
    public String saltSuffix;
    @Expose
    public Integer keyLength;
    @Expose
    public String clientTime;
}
