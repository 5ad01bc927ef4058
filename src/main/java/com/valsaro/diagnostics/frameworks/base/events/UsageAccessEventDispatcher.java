/*
 * Turns usage access permission changes reported by UsageAccessSettingManager into local
 * broadcasts. start attaches a listener to the manager's change signal, with this object as owner,
 * and then starts the manager's watching. Each signal becomes an intent carrying the new enabled
 * value, sent through the ILocalBroadcaster. stop reverses both steps, and init does nothing, so
 * start works without it.
 */
package com.valsaro.diagnostics.frameworks.base.events;

import android.content.Intent;

import com.valsaro.diagnostics.frameworks.datacollection.ILocalBroadcaster;
import com.valsaro.diagnostics.frameworks.tmocommons.signaling.Signal;
import com.valsaro.diagnostics.frameworks.tmocommons.system.managers.UsageAccessSettingManager;

import timber.log.Timber;

/**
 * An IEventSource for watching if the user has allowed future usage access permissions
 * on an Android version that supports usage access
 */

public class UsageAccessEventDispatcher implements IEventSource {
    public static final String USAGE_ACCESS_PERMISSION_CHANGED_ACTION =
            "USAGE_ACCESS_PERMISSION_CHANGED_ACTION";
    public static final String USAGE_ACCESS_PERMISSION_CHANGED_EXTRA =
            "USAGE_ACCESS_PERMISSION_CHANGED_EXTRA";

    private final UsageAccessSettingManager usageAccessSettingManager;
    private boolean started;
    private final ILocalBroadcaster localBroadcaster;

    public UsageAccessEventDispatcher(UsageAccessSettingManager usageAccessSettingManager,
                                      ILocalBroadcaster localBroadcaster) {
        this.usageAccessSettingManager = usageAccessSettingManager;
        this.localBroadcaster = localBroadcaster;
    }

    @Override
    public void init() {
        // no-op
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean start() {
        if (!started) {
            // The listener is attached before watching starts so the first change the watcher
            // reports has a receiver; the started guard keeps a second start from adding another
            // listener.
            usageAccessSettingManager.getOnUsageAccessSettingsPermissionChanged()
                    .addListener(new Signal.SignalListener<Boolean>() {
                        @Override
                        public void onSignal(Boolean enabled) {
                            onPermissionChanged(enabled);
                        }
                    }, this);
            usageAccessSettingManager.startAccessUsagePermissionWatching();
            started = true;
            Timber.d("UsageAccessEventDispatcher started");
            return true;
        }
        return false;
    }

    @Override
    public boolean stop() {
        if (started) {
            usageAccessSettingManager.stopAccessUsagePermissionWatching();
            // Removes every listener registered under this owner, which covers the single one
            // added in start.
            usageAccessSettingManager.getOnUsageAccessSettingsPermissionChanged().removeAllListeners(this);
            started = false;
            Timber.d("UsageAccessEventDispatcher stopped");
            return true;
        }
        return false;
    }

    private void onPermissionChanged(Boolean enabled) {
        // A null value is logged and dropped, so no intent is sent without the extra.
        if (enabled == null) {
            Timber.w("UsageAccessEventDispatcher received null enabled value");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(USAGE_ACCESS_PERMISSION_CHANGED_ACTION);
        // Example: enabled true sends action USAGE_ACCESS_PERMISSION_CHANGED_ACTION with this
        // extra holding true.
        intent.putExtra(USAGE_ACCESS_PERMISSION_CHANGED_EXTRA, enabled);
        localBroadcaster.sendBroadcast(intent);
    }
}
