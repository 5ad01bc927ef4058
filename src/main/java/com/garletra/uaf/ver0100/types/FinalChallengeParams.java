/*
 * Builds the final challenge string from four values fixed at construction: getFinalChallenge
 * turns the whole object into JSON and encodes its bytes.
 */
package com.garletra.uaf.ver0100.types;

import android.util.Base64;

import com.dorrotro.android.client.utils.Charsets;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

/**
 * What the authenticator signs: app ID, server challenge, facet ID and channel binding, as
 * base64url-encoded JSON.
 */
public class FinalChallengeParams {
    @Expose
    public final String appID;
    @Expose
    public final String challenge;
    @Expose
    public final String facetID;
    @Expose
    public final ChannelBinding channelBinding;

    public FinalChallengeParams(String appID, String challenge, String facetID, ChannelBinding channelBinding) {
        this.appID = appID;
        this.challenge = challenge;
        this.facetID = facetID;
        // A null binding becomes an empty ChannelBinding, so the JSON still carries a
        // channelBinding object; Gson by default leaves null fields out.
        this.channelBinding = channelBinding != null ? channelBinding : new ChannelBinding();
    }

    public String getFinalChallenge() {
        // A plain Gson instance does not filter by @Expose, so all four fields are written.
        String json = new Gson().toJson(this);
        // UTF-8 bytes in base64url with no padding or line breaks: 4 bytes give 6 characters, not
        // the 8 a padded encoding gives.
        return Base64.encodeToString(json.getBytes(Charsets.utf8Charset),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
