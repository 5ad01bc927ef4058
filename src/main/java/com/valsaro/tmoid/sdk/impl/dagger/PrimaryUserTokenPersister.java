package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

/**
 * Store middleware that keeps the primary user's last access token response (JSON) in Prefs, so it can be put back after a not-me login.
 */
public class PrimaryUserTokenPersister implements Store.Middleware<Action, State> {

    public static final String KEY = "primary_user_token_response";

    public Prefs prefs;

    public PrimaryUserTokenPersister(Context context) {
        prefs = new Prefs(context);
    }

    public String fetchAccessToken() {
        return prefs.fetch(KEY, "");
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action, Store.NextDispatcher<Action> next) {
        next.dispatch(action);
        String value = store.getState().previousTokenResponse();
        prefs.store(KEY, value != null ? value : "");
    }
}
