/*
 * Handles the INITIALIZATION action that IssueAssistHelper registers on its intent processor;
 * handling it only writes an info log, and dispose does nothing. The constructor asks Injection's
 * shared component to inject into this object.
 */
package com.valsaro.diagnostics.issueassist.base.service;

import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;

import javax.inject.Inject;

import timber.log.Timber;

public class InitializationHandler implements IServiceIntentHandler<IssueAssistServiceAction> {


    @Inject
    public InitializationHandler(){

        Injection.instance().getComponent().inject(this);
    }

    @Override
    public void dispose() {

    }

    @Override
    public void handleIntent(IssueAssistServiceAction action, Intent intent) {
        Timber.i("IssueAssistService initialization");
    }
}
