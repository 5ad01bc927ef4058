/*
 * Routes app-tracking service actions to AppTracker. handleIntent reads the package name from the
 * intent and calls the tracker method that matches the action. The tracker field is filled by the
 * component injection in the constructor, so construction must finish before handleIntent runs.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.intent.ServiceAction;
import com.valsaro.diagnostics.frameworks.tmocommons.service.IServiceIntentHandler;

import javax.inject.Inject;

public class AppTrackerHandler implements IServiceIntentHandler<ServiceAction>  {
    @Inject
    public AppTracker appTracker;

    public AppTrackerHandler() {
        Injection.instance().getComponent().inject(this);
    }

    public void dispose() {
    }

    public void handleIntent(ServiceAction actionType, Intent intent) {
        // The extra is read for every action, including INITIALIZE_APP_TRACKER, which ignores it.
        // The intent must be non-null or this line throws NullPointerException.
        final String packageName = intent.getStringExtra("packageName");
        switch (actionType) {
            case APP_INSTALLED:
                appTracker.processPackageAdded(packageName);
                break;
            case APP_REMOVED:
                appTracker.processPackageRemoved(packageName);
                break;
            case APP_UPDATED:
                appTracker.updateApplicationInfo(packageName);
                break;
            case INITIALIZE_APP_TRACKER:
                appTracker.checkMissedEvents();
                break;
            default:
                break;
        }
    }
}
