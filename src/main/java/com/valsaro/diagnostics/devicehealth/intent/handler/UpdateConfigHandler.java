/*
 * Service intent handler for CommonServiceAction whose constructor asks the shared injection
 * component to fill its context field, and whose dispose drops that reference.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.intent.CommonServiceAction;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;

import javax.inject.Inject;

public class UpdateConfigHandler implements IServiceIntentHandler<CommonServiceAction> {

    @Inject
    public Context context;

    public UpdateConfigHandler() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void handleIntent(CommonServiceAction action, Intent intent) {
    }

    @Override
    public void dispose() {
        // After dispose the field is null, so any later use of context must not count on it being
        // set.
        context = null;
    }
}
