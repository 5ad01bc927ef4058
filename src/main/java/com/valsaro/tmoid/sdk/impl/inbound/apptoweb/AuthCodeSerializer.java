/*
 * Converts authorization code results between JSON and AuthCode. fromAuthJson reads the server's
 * snake_case response with org.json and builds an ImmutableAuthCode. fromString and toString use a
 * Gson configured with the AuthCode type adapters.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.UserInput;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthCodeSerializer {

    public final Gson gson;
    public JsonUtils jsonUtils;

    @Inject
    public AuthCodeSerializer() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registers GsonAdaptersAuthCode so Gson can read and write the ImmutableAuthCode class
        // used by fromString and toString.
        gsonBuilder.registerTypeAdapterFactory(new GsonAdaptersAuthCode());
        gson = gsonBuilder.create();
        jsonUtils = new JsonUtils();
    }

    public AuthCode fromString(String json) {
        return gson.fromJson(json, ImmutableAuthCode.class);
    }

    public AuthCode fromAuthJson(String json) throws AuthenticationException {
        try {
            JSONObject completeResponse = new JSONObject(json);
            
            // code, sso_session_id, sso_session_ttl and user_id are required: a missing one makes
            // getString throw, which surfaces as AuthenticationException. The other fields fall
            // back to an empty string, and user_id is stored as uuid.
            return ImmutableAuthCode.builder()
                    .code(completeResponse.getString("code"))
                    .ssoSessionId(completeResponse.getString("sso_session_id"))
                    .ssoSessionTtl(completeResponse.getString("sso_session_ttl"))
                    .uuid(completeResponse.getString("user_id"))
                    .session_number(completeResponse.optString("session_number"))
                    .statusCode(completeResponse.optString("statusCode"))
                    .redirectUri(completeResponse.optString("redirect_uri"))
                    .userInput(completeResponse.optString("user_input").equals("")? new UserInput() :jsonUtils.getUserInputObject(completeResponse.optString("user_input")))
                    .refreshToken(completeResponse.optString("refresh_token"))
                    .build();
        } catch (JSONException e) {
          throw new AuthenticationException("Failed to parse authcode result: " + json, e);
        }
    }

    public String toString(AuthCode authCode) {
        return gson.toJson(authCode);
    }
}
