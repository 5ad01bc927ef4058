/*
 * Handles a service action by handing the injected Context to AppFiles.clearOtherSimData. The
 * shared injection component fills the context field inside the constructor.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.AppFiles;
import com.valsaro.diagnostics.devicehealth.intent.ServiceAction;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;

import javax.inject.Inject;

public class SimChangedHandler implements IServiceIntentHandler<ServiceAction> {
    @Inject
    public Context context;

    @Inject
    public SimChangedHandler() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void handleIntent(ServiceAction action, Intent intent) {
        // Neither the action nor the intent is read; only the injected context is passed on.
        AppFiles.clearOtherSimData(context);
    }

    @Override
    public void dispose() {
    }
}
