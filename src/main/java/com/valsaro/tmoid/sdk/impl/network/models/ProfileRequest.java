/*
 * Request model for the profile call, carrying an id token and a transaction id that can also be
 * rendered as a JSON string by hand.
 */
package com.valsaro.tmoid.sdk.impl.network.models;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ProfileRequest {

    public String id_token;
    public String trans_id;


    public ProfileRequest() {
    }

    /**
     * Writes trans_id then id_token; with org.json, putting a null value removes the key, so an
     * unset field is left out of the string.
     */
    public String buildPostBody() {
        JSONObject postBody = null;
        try {
            postBody = new JSONObject();
            postBody.put("trans_id", trans_id);
            postBody.put("id_token", id_token);
        } catch (JSONException e) {
            // The error is only logged; the object was already created, so toString still returns
            // whatever keys were added.
            Timber.e(e.getMessage());
        }
        return postBody.toString();
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }
}
