package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.GsonAdaptersAccessToken;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.UserInput;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an access token from the login server's (RAS) answer, and writes and reads it back as
 * JSON for the store and the helper library.
 */
@Singleton
public class AccessTokenSerializer {

    public final Gson gson;
    public final JsonUtils jsonUtils;

    /**
     * Registers the generated adapters so the abstract AccessToken type can be written and read back.
     */
    @Inject
    public AccessTokenSerializer() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(new GsonAdaptersAccessToken());
        this.gson = builder.create();
        this.jsonUtils = new JsonUtils();
    }

    /**
     * The token, its session id and session TTL must be there; every other field reads as "" (or
     * 0) when missing. A body that is not JSON, or lacks a required field, is rethrown as
     * AuthenticationException with the raw JSON.
     */
    public AccessToken fromRasJson(String json) throws AuthenticationException {
        try {
            JSONObject result = new JSONObject(json);
            String userInput = result.optString("user_input");
            return ImmutableAccessToken.builder()
                    .token(result.getString("access_token"))
                    .tokenType(result.optString("access_token_type"))
                    .tokenTtl(result.optInt("access_token_ttl"))
                    .ssoSessionId(result.getString("sso_session_id"))
                    .ssoSessionTtl(result.getString("sso_session_ttl"))
                    .scope(result.optString("scope"))
                    .uuid(result.optString("user_id", result.optString("uuid")))
                    .tmobileId(result.optString("tmobileid"))
                    .session_number(result.optString("session_number"))
                    .refresh_token(result.optString("refresh_token"))
                    .firstName(result.optString("firstName"))
                    .idTokens(jsonUtils.convertListOfHashMapJsonStringToHashMap(result.optString("id_tokens")))
                    .userInput(userInput.equals("") ? new UserInput() : jsonUtils.getUserInputObject(userInput))
                    .userInfoDetails(jsonUtils.getUserInfoDetailsObject(result.optString("userInfoDetails")))
                    .build();
        } catch (JSONException e) {
            throw new AuthenticationException("Failed to parse RAS result: " + json, e);
        }
    }

    public AccessToken fromString(String json) {
        return gson.fromJson(json, ImmutableAccessToken.class);
    }

    public String toString(AccessToken token) {
        return gson.toJson(token);
    }
}
