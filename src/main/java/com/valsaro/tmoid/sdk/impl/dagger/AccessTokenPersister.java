/*
 * Keeps the store's access token mirrored in key-value preferences and rebuilds an AccessToken
 * from them. As Store middleware, dispatch lets the rest of the chain run, reads the resulting
 * state, and rewrites every token field under its key constant. fetchAccessToken reads the same
 * keys back with empty or zero defaults, so the two methods depend on identical key strings.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.ImmutableAccessToken;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.JsonUtils;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

public class AccessTokenPersister implements Store.Middleware<Action, State> {

    //Fields/Objects pertaining to ssoToken
    public static final String KEY_TOKEN = "access_token_token";
    /**
     * Each key string is both the write key in dispatch and the read key in fetchAccessToken;
     * changing one leaves values saved under the old key unread, and the fetch then returns its
     * default.
     */
    public static final String KEY_TOKEN_TTL = "access_token_token_ttl";
    public static final String KEY_TOKEN_TYPE = "accesss_token_token_type";
    public static final String KEY_SESSION_ID = "access_token_session_id";
    public static final String KEY_SESSION_TTL = "access_token_session_ttl";
    public static final String KEY_SCOPE = "access_token_scope";
    public static final String KEY_UUID = "access_token_uuid";

    public static final String KEY_TMOBILEID = "access_token_tmobileid";
    public static final String KEY_USERINFO_DETAILS = "access_token_userinfo_details";

    public static final String KEY_ID_TOKENS = "access_token_userToken";

    public static final String KEY_USER_INPUT_DETAILS = "access_token_userinput";
    public static final String KEY_REFRESH_TOKEN = "access_refresh_token";

    public static final String KEY_FIRST_NAME = "access_first_name";

    public static final String KEY_SESSION_NUM = "access_token_session_number";

    /**
     * Created in the constructor and used by both directions, so reads and writes go through the
     * same Prefs instance.
     */
    public Prefs prefs;
    public JsonUtils jsonUtils;

    public AccessTokenPersister(Context context) {
        prefs = new Prefs(context);
        jsonUtils = new JsonUtils();
    }

    /**
     * Missing keys give an empty token: string fields default to an empty string and the token TTL
     * to 0. The id tokens, user info and user input fields are parsed from stored JSON strings,
     * and a null fetch result is swapped for an empty string before parsing.
     */
    public AccessToken fetchAccessToken() {
        return ImmutableAccessToken.builder()
                .token(prefs.fetch(KEY_TOKEN, ""))
                .tokenType(prefs.fetch(KEY_TOKEN_TYPE, ""))
                .tokenTtl(prefs.fetch(KEY_TOKEN_TTL, 0))
                .ssoSessionId(prefs.fetch(KEY_SESSION_ID, ""))
                .ssoSessionTtl(prefs.fetch(KEY_SESSION_TTL, ""))
                .scope(prefs.fetch(KEY_SCOPE, ""))
                .uuid(prefs.fetch(KEY_UUID, ""))
                .tmobileId(prefs.fetch(KEY_TMOBILEID, ""))
                .idTokens(jsonUtils.convertJsonStringToHashMap((prefs.fetch(KEY_ID_TOKENS, "") != null) ? prefs.fetch(KEY_ID_TOKENS, "") : ""))
                .session_number(prefs.fetch(KEY_SESSION_NUM, ""))
                .userInfoDetails(jsonUtils.getUserInfoDetailsObject((prefs.fetch(KEY_USERINFO_DETAILS, "") != null) ? prefs.fetch(KEY_USERINFO_DETAILS, "") : ""))
                .userInput(jsonUtils.getUserInputObject((prefs.fetch(KEY_USER_INPUT_DETAILS, "") != null) ? prefs.fetch(KEY_USER_INPUT_DETAILS, "") : ""))
                .firstName(prefs.fetch(KEY_FIRST_NAME, ""))
                .refresh_token(prefs.fetch(KEY_REFRESH_TOKEN, ""))
                .build();
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action, Store.NextDispatcher<Action> next) {
        // Passing the action on first means the state read next is the one left after the rest of
        // the chain has handled this action; reading before this call would persist the previous
        // token.
        next.dispatch(action);
        // Every action rewrites all fields, whether or not it touched the token, so the stored
        // copy follows the whole in-memory token rather than only the fields an action changed.
        AccessToken currentAccessToken = store.getState().accessToken();

        // Persist the access token of the resulting state
        prefs.store(KEY_TOKEN, currentAccessToken.token());
        prefs.store(KEY_TOKEN_TYPE, currentAccessToken.tokenType());
        prefs.store(KEY_TOKEN_TTL, currentAccessToken.tokenTtl());
        prefs.store(KEY_SESSION_ID, currentAccessToken.ssoSessionId());
        prefs.store(KEY_SESSION_TTL, currentAccessToken.ssoSessionTtl());
        prefs.store(KEY_SCOPE, currentAccessToken.scope());
        prefs.store(KEY_UUID, currentAccessToken.uuid());

        prefs.store(KEY_TMOBILEID, currentAccessToken.tmobileId());
        // Map and object fields are serialized to JSON strings here and parsed back by the
        // matching JsonUtils calls in fetchAccessToken.
        prefs.store(KEY_ID_TOKENS, jsonUtils.convertHashMapToJsonString(currentAccessToken.idTokens()));
        prefs.store(KEY_SESSION_NUM, currentAccessToken.session_number());
        prefs.store(KEY_USERINFO_DETAILS, jsonUtils.getUserInfoDetails(currentAccessToken.userInfoDetails()));
        prefs.store(KEY_USER_INPUT_DETAILS, jsonUtils.getUserInput(currentAccessToken.userInput()));
        prefs.store(KEY_FIRST_NAME,currentAccessToken.firstName());
        // A null refresh token is written as an empty string, which is also fetchAccessToken's
        // default, so a cleared refresh token and one never stored read back the same.
        prefs.store(KEY_REFRESH_TOKEN,(currentAccessToken.refresh_token() != null) ?  currentAccessToken.refresh_token() : "");
    }
}
