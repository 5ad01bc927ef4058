/*
 * Keeps the auth code part of the store state across restarts. dispatch writes nine Prefs keys
 * once the reducer has handled each action, and fetchAuthCode reads the same keys back into an
 * ImmutableAuthCode. The key constants are the only link between the two: renaming one means
 * values saved under the old name are no longer read. The user input is the one object-valued
 * field, so it goes through JsonUtils as text in both directions.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.ImmutableAuthCode;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

/**
 * Store middleware that mirrors the auth code of the resulting state into Prefs after every
 * action, so fetchAuthCode can rebuild it on a later start.
 */
public class AuthCodePersister implements Store.Middleware<Action, State> {

    public static final String KEY_CODE = "auth_code_code";
    public static final String KEY_REDIRECT_URI = "auth_code_redirect_uri";
    public static final String KEY_REFRESH_TOKEN = "auth_code_refresh_token";
    public static final String KEY_SESSION_NUM = "auth_code_session_number";
    public static final String KEY_SESSION_ID = "auth_code_session_id";
    public static final String KEY_SESSION_TTL = "auth_code_session_ttl";
    public static final String KEY_STATUS_CODE = "auth_code_status_code";
    public static final String KEY_USER_INPUT_DETAILS = "auth_code_userinput";
    public static final String KEY_UUID = "auth_code_uuid";

    /**
     * Both helpers are created once in the constructor and reused by every fetch and dispatch.
     */
    public Prefs prefs;
    public JsonUtils jsonUtils;

    public AuthCodePersister(Context context) {
        prefs = new Prefs(context);
        jsonUtils = new JsonUtils();
    }

    /**
     * Rebuilds an AuthCode from Prefs, with "" for any key never stored.
     */
    public AuthCode fetchAuthCode() {
        // Read on its own so that a null from fetch can be replaced before it reaches
        // getUserInputObject.
        String userInput = prefs.fetch(KEY_USER_INPUT_DETAILS, "");
        return ImmutableAuthCode.builder()
                .code(prefs.fetch(KEY_CODE, ""))
                .redirectUri(prefs.fetch(KEY_REDIRECT_URI, ""))
                .refreshToken(prefs.fetch(KEY_REFRESH_TOKEN, ""))
                .session_number(prefs.fetch(KEY_SESSION_NUM, ""))
                .ssoSessionId(prefs.fetch(KEY_SESSION_ID, ""))
                .ssoSessionTtl(prefs.fetch(KEY_SESSION_TTL, ""))
                .statusCode(prefs.fetch(KEY_STATUS_CODE, ""))
                .userInput(jsonUtils.getUserInputObject(userInput != null ? userInput : ""))
                .uuid(prefs.fetch(KEY_UUID, ""))
                .build();
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action, Store.NextDispatcher<Action> next) {
        // The reducer runs first so the state read below already reflects this action.
        next.dispatch(action);
        AuthCode authCode = store.getState().authCode();

        // All nine keys are rewritten after every action, including actions that leave the auth
        // code unchanged.
        prefs.store(KEY_CODE, authCode.code());
        prefs.store(KEY_REDIRECT_URI, authCode.redirectUri());
        prefs.store(KEY_REFRESH_TOKEN, authCode.refreshToken());
        prefs.store(KEY_SESSION_NUM, authCode.session_number());
        prefs.store(KEY_SESSION_ID, authCode.ssoSessionId());
        prefs.store(KEY_SESSION_TTL, authCode.ssoSessionTtl());
        prefs.store(KEY_STATUS_CODE, authCode.statusCode());
        // userInput is an object, so it is turned into JSON text here and parsed back by
        // getUserInputObject in fetchAuthCode.
        prefs.store(KEY_USER_INPUT_DETAILS, jsonUtils.getUserInput(authCode.userInput()));
        prefs.store(KEY_UUID, authCode.uuid());
    }
}
