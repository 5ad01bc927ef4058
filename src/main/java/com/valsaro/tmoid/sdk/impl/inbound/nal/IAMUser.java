/*
 * Carries one login attempt's credentials and OAuth parameters and serialises them as a JSON
 * string. Only user_id, password and sso_session_id can be changed after construction. The
 * platform is always taken from AndroidUtils.PLATFORM rather than from a caller. toJsonString
 * writes the fixed fields first and then merges in every OAuth entry.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IAMUser {
    public String trans_id;
    public String user_id;
    public String password;
    public String sso_session_id;
    public boolean keep_me_logged_in = false;
    public String platform;
    public String client_id;
    /**
     * Must be non-null; getLang and appendOauthToJson both dereference it without checking.
     */
    public HashMap<String, String> oauthParameters;

    public IAMUser(String trans_id, String user_id, String password,
                   boolean keep_me_logged_in, String client_id, HashMap<String, String> oauthParameters) {
        this.trans_id = trans_id;
        this.user_id = user_id;
        this.password = password;
        this.keep_me_logged_in = keep_me_logged_in;
        this.platform = AndroidUtils.PLATFORM;
        this.client_id = client_id;
        this.oauthParameters = oauthParameters;
        // The check runs after the assignment, so a null map fails the constructor even though the
        // field has already been set.
        Preconditions.checkNotNull(oauthParameters);
    }

    public void appendOauthToJson(JSONObject toObj) throws JSONException {
        // JSONObject.put replaces an existing key. An OAuth entry named "client_id" therefore
        // overrides the client_id written earlier, because this loop runs last.
        for (Map.Entry<String, String> entry : oauthParameters.entrySet()) {
            toObj.put(entry.getKey(), entry.getValue());
        }
    }

    public String getClientId() {
        return client_id;
    }

    public boolean getKeepMeLoggedIn() {
        return keep_me_logged_in;
    }

    /**
     * Returns null when the map has no "lang" entry.
     */
    public String getLang() {
        return getOauthParameters().get("lang");
    }

    public HashMap<String, String> getOauthParameters() {
        return oauthParameters;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSsoSessionId() {
        return sso_session_id;
    }

    public String getTransId() {
        return trans_id;
    }

    public String getUserId() {
        return user_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsoSessionId(String sso_session_id) {
        this.sso_session_id = sso_session_id;
    }

    /**
     * The underscore in this setter's name differs from the camel-case getters.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();

        // try-catch for JSONexception is only here
        // to catch ridiculous error that should never happen
        // It should not be possible to generate JSONException here.
        try {
            jsonObject.put("trans_id", trans_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("password", password);
            // org.json's put removes the key when the value is null, so a user with no SSO session
            // produces JSON without "sso_session_id". The same holds for the other string fields.
            jsonObject.put("sso_session_id", sso_session_id);
            // Only true is written. A false flag leaves the key out entirely, so receivers must
            // treat a missing key as false.
            if (keep_me_logged_in) {
                jsonObject.put("keep_me_logged_in", keep_me_logged_in);
            }
            jsonObject.put("platform", platform);
            jsonObject.put("client_id", client_id);
            appendOauthToJson(jsonObject);
        } catch (JSONException e) {
            // The checked exception is rethrown unchecked, so callers never have to handle
            // JSONException.
            throw new IllegalStateException(e);
        }

        return jsonObject.toString();
    }

}
