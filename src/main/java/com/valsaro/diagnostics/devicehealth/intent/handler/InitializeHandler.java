/*
 * Handles CommonServiceAction values but does no work. An INIT action is accepted silently, and
 * any other action, null included, only writes a debug log. The injected context is held until
 * dispose clears it.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.intent.CommonServiceAction;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;

import javax.inject.Inject;

import timber.log.Timber;

public class InitializeHandler implements IServiceIntentHandler<CommonServiceAction> {

    @Inject
    public Context context;

    @Inject
    public InitializeHandler() {

        Injection.instance().getComponent().inject(this);
    }

    public void dispose() {

        // After this call the handler keeps no context reference.
        context = null;
    }

    public void handleIntent(CommonServiceAction actionType, Intent intent) {

        if (!CommonServiceAction.INIT.equals(actionType)) {
            Timber.d("Update configuration is turned off on this handler");
        }
    }
}
