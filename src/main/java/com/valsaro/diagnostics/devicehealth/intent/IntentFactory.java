/*
 * Builds explicit Intents for CommonTaskService, each carrying a package-qualified
 * CommonServiceAction as its action and at most one boolean extra. Every public method goes
 * through newTaskServiceIntent, and the Context injected at construction supplies both the
 * component package and the action prefix.
 */
package com.valsaro.diagnostics.devicehealth.intent;

import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.service.CommonTaskService;

import javax.inject.Inject;

public class IntentFactory {

    @Inject
    public Context context;

    @Inject
    public IntentFactory() {
        Injection.instance().getComponent().inject(this);
    }

    public Intent newDownloadUpdateIntent() {
        return newTaskServiceIntent(CommonServiceAction.DOWNLOAD_UPDATE);
    }

    public Intent newInitializeIntent() {
        return newTaskServiceIntent(CommonServiceAction.INIT);
    }

    public Intent newProcessUpdateIntent(boolean installationSuccess) {
        return newTaskServiceIntent(CommonServiceAction.PROCESS_UPDATE)
                .putExtra(IntentExtras.INSTALLATION_SUCCESS, installationSuccess);
    }

    public Intent newShowUpdateNotificationIntent() {
        return newTaskServiceIntent(CommonServiceAction.DISPLAY_UPDATE_NOTIFICATION);
    }

    public Intent newTimeSetIntent() {
        return newTaskServiceIntent(CommonServiceAction.TIME_SET);
    }

    public Intent newTimeZoneChangedIntent() {
        return newTaskServiceIntent(CommonServiceAction.TIMEZONE_CHANGED);
    }

    public Intent newUpdateConfigIntent() {
        return newTaskServiceIntent(CommonServiceAction.UPDATE_CONFIGURATION);
    }

    public Intent newUpdateNotificationClickIntent() {
        return newTaskServiceIntent(CommonServiceAction.UPDATE_NOTIFICATION_CLICK);
    }

    /**
     * Shares the click action; only the UPDATE_NOTIFICATION_DELETED extra set to true tells this
     * intent apart from the one newUpdateNotificationClickIntent returns.
     */
    public Intent newUpdateNotificationDeletedIntent() {
        return newTaskServiceIntent(CommonServiceAction.UPDATE_NOTIFICATION_CLICK)
                .putExtra(IntentExtras.UPDATE_NOTIFICATION_DELETED, true);
    }

    /**
     * For example, TIME_SET under package "a.b" gives the action "a.b.TIME_SET"; no extras are
     * added here.
     */
    private Intent newTaskServiceIntent(CommonServiceAction action) {
        return new Intent(context, CommonTaskService.class)
                .setAction(action.withPackage(context));
    }

}
