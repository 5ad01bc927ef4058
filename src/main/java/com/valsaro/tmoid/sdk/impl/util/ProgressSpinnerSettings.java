/*
 * Reads two progress spinner flags, clear background and spinner removal, from the current Store
 * state each time a getter is called. The constructor only runs the component's inject on this
 * object.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

public class ProgressSpinnerSettings {

    public ProgressSpinnerSettings(Context context) {
        Injection.create(context).getComponent().inject(this);
    }

    public boolean isClearBackgroundEnabled() {
        return Store.getInstance().getState().progressClearBackground();
    }

    public boolean isSpinnerOff() {
        return Store.getInstance().getState().removeProgressSpinner();
    }
}
