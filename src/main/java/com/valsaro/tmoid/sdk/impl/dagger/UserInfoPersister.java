/*
 * Mirrors the store's user info into key-value preferences and rebuilds it from them. As store
 * middleware, dispatch first lets each action pass down the chain. It then writes every user info
 * field under the KEY_ constants, plus the state's not-me user id. The two fetch methods read the
 * same keys back into an ImmutableUserInfo, so renaming a key changes both what is written and
 * what is read, and values saved under the old key would no longer be found.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.store.ImmutableUserInfo;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

public class UserInfoPersister implements Store.Middleware<Action, State> {
    // User Info persistence
    public static final String KEY_FIRST_NAME = "ui_first_name";
    public static final String KEY_IS_BIO_ENABLED = "ui_is_bio_enabled";
    public static final String KEY_IS_PRIMARY_USER = "isprimaryuser";
    public static final String KEY_IS_BIO_REGISTERED = "ui_is_bio_registered";
    public static final String KEY_KEEP_ME_LOGGED_IN = "ui_keep_me_logged_in";
    public static final String KEY_USER_ID = "ui_user_id";
    /**
     * Written from State.notMeUserId rather than from UserInfo, and read back by fetchNotMeUserId
     * and fetchNotMeUserInfo.
     */
    public static final String KEY_USER_ID_NOT_ME = "ui_user_id_not_me";

    public static final String KEY_CLIENT_ID = "ui_client_id";
    public static final String KEY_TRANS_ID = "ui_trans_id";

    public static final String KEY_NEEDS_BIO_CHANGED_EMAIL = "ui_needs_bio_changed_email";
    public static final String KEY_MSISDN = "msisdn";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_BIO_CHANGED = "bio_changed";

    public static final String KEY_DISPLAY_VALUE = "display_type_value";
    public static final String KEY_LOGOUT = "logout_value";

    /**
     * Created once in the constructor from the given Context; every read and write in this class
     * goes through it.
     */
    public Prefs prefs;

    public UserInfoPersister(Context context) {


        prefs = new Prefs(context);
    }

    /**
     * Passes an empty string as the default, used when no not-me id has been stored.
     */
    public String fetchNotMeUserId() {
        return prefs.fetch(KEY_USER_ID_NOT_ME, "");
    }

    /**
     * Builds the same user info as fetchUserInfo except that userId comes from the not-me key. For
     * example, with ui_user_id holding A and ui_user_id_not_me holding B, this returns userId B
     * while fetchUserInfo returns A, and every other field matches.
     */
    public UserInfo fetchNotMeUserInfo() {
        UserInfo userInfo;

            userInfo = ImmutableUserInfo.builder()
                    .firstName(prefs.fetch(KEY_FIRST_NAME, ""))
                    .isBioEnabled(prefs.fetch(KEY_IS_BIO_ENABLED, true))
                    .isPrimaryUser(
                            prefs.fetch(KEY_IS_PRIMARY_USER, true))
                    .isBioRegistered(
                            prefs.fetch(KEY_IS_BIO_REGISTERED, false))
                    .keepMeLoggedIn(
                            prefs.fetch(KEY_KEEP_ME_LOGGED_IN, false))
                    .userId(prefs.fetch(KEY_USER_ID_NOT_ME, ""))
                    .clientId(prefs.fetch(KEY_CLIENT_ID, ""))
                    .transId(prefs.fetch(KEY_TRANS_ID, ""))
                    .needsBioChangedEmail(
                            prefs.fetch(KEY_NEEDS_BIO_CHANGED_EMAIL, false))
                    .email(prefs.fetch(KEY_EMAIL, ""))
                    .msisdn(prefs.fetch(KEY_MSISDN, ""))
                    .bioUpdateEmail(prefs.fetch(KEY_BIO_CHANGED, false))
                    .displayType(prefs.fetch(KEY_DISPLAY_VALUE, ""))
                    .logoutFlag(prefs.fetch(KEY_LOGOUT, false))
                    .build();

        return userInfo;
    }

    public UserInfo fetchUserInfo() {
        UserInfo userInfo;

        // With nothing stored, the defaults give empty strings, isBioEnabled and isPrimaryUser
        // true, and every other flag false.
        userInfo = ImmutableUserInfo.builder()
                .firstName(prefs.fetch(KEY_FIRST_NAME, ""))
                .isBioEnabled(prefs.fetch(KEY_IS_BIO_ENABLED, true))
                .isPrimaryUser(
                        prefs.fetch(KEY_IS_PRIMARY_USER, true))
                .isBioRegistered(
                        prefs.fetch(KEY_IS_BIO_REGISTERED, false))
                .keepMeLoggedIn(
                        prefs.fetch(KEY_KEEP_ME_LOGGED_IN, false))
                .userId(prefs.fetch(KEY_USER_ID, ""))
                .clientId(prefs.fetch(KEY_CLIENT_ID, ""))
                .transId(prefs.fetch(KEY_TRANS_ID, ""))
                .needsBioChangedEmail(
                        prefs.fetch(KEY_NEEDS_BIO_CHANGED_EMAIL, false))
                .email(prefs.fetch(KEY_EMAIL, ""))
                .msisdn(prefs.fetch(KEY_MSISDN, ""))
                .bioUpdateEmail(prefs.fetch(KEY_BIO_CHANGED, false))
                .displayType(prefs.fetch(KEY_DISPLAY_VALUE, ""))
                .logoutFlag(prefs.fetch(KEY_LOGOUT, false))
                .build();

        return userInfo;
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action, Store.NextDispatcher<Action> nextDispatcher) {
        // Forwarded first so that getState below returns the state after this action has been
        // handled further down the chain; reading before this call would persist the previous
        // values.
        nextDispatcher.dispatch(action);

        // Every dispatched action rewrites all fields, whether or not it touched user info.
        final UserInfo userInfo = store.getState().userInfo();

        prefs.store(KEY_FIRST_NAME, userInfo.firstName());
        prefs.store(KEY_IS_BIO_ENABLED, userInfo.isBioEnabled());
        prefs.store(KEY_IS_BIO_REGISTERED,
                userInfo.isBioRegistered());
        prefs.store(KEY_KEEP_ME_LOGGED_IN,
                userInfo.keepMeLoggedIn());
        prefs.store(KEY_USER_ID, userInfo.userId());
        // Taken from the top-level state, not from userInfo, so it is stored independently of the
        // current user's id.
        prefs.store(KEY_USER_ID_NOT_ME, store.getState().notMeUserId());
        prefs.store(KEY_CLIENT_ID, userInfo.clientId());
        prefs.store(KEY_TRANS_ID, userInfo.transId());
        prefs.store(KEY_IS_PRIMARY_USER,
                userInfo.isPrimaryUser());
        prefs.store(KEY_NEEDS_BIO_CHANGED_EMAIL,
                userInfo.needsBioChangedEmail());
        prefs.store(KEY_MSISDN, userInfo.msisdn());
        prefs.store(KEY_EMAIL, userInfo.email());
        prefs.store(KEY_BIO_CHANGED, userInfo.bioUpdateEmail());

        prefs.store(KEY_DISPLAY_VALUE, userInfo.displayType());
        prefs.store(KEY_LOGOUT, userInfo.logoutFlag());

    }
}
