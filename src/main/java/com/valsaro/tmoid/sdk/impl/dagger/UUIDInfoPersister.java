package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Action;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

import java.util.UUID;

/**
 * Store middleware that keeps the SDK's unique id in Prefs. The first fetch makes a random one and stores it, so the id stays the same across starts.
 */
public class UUIDInfoPersister implements Store.Middleware<Action, State> {

    public static final String KEY = "sdk_uuid";

    public Prefs prefs;

    public UUIDInfoPersister(Context context) {
        prefs = new Prefs(context);
    }

    public String fetchUUID() {
        return fetchOrCreate();
    }

    private String fetchOrCreate() {
        String uuid = prefs.fetch(KEY, "");
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            prefs.store(KEY, uuid);
        }
        return uuid;
    }

    @Override
    public void dispatch(Store<Action, State> store, Action action, Store.NextDispatcher<Action> next) {
        next.dispatch(action);
        String value = store.getState().UUID();
        prefs.store(KEY, value != null ? value : "");
    }
}
