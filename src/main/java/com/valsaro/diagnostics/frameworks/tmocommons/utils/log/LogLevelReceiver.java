/*
 * Broadcast receiver that lets an incoming intent change the app's log level while it runs. On
 * each broadcast it injects its own DevLog and DiagnosticPreferences through the app component,
 * reads an int extra, and, if the value is a valid Android log priority, stores it in preferences
 * and applies it to DevLog.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.DevLog;

import javax.inject.Inject;

public class LogLevelReceiver extends BroadcastReceiver {
    public static final String LOG_LEVEL_ACTION = "com.valsaro.diagnostics.log.LogLevelReceiver";
    public static final String LOG_LEVEL = "LOG_LEVEL";

    @Inject
    public DevLog devLog;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    @Inject
    public LogLevelReceiver() {
    }

    /**
     * Accepts only Log.VERBOSE (2) through Log.ASSERT (7); for example 3 (DEBUG) passes, while 0
     * or 8 are rejected.
     */
    private boolean checkForValidLogLevel(int logLevel) {
        return logLevel >= Log.VERBOSE && logLevel <= Log.ASSERT;
    }

    private void setLogLevel(int logLevel) {
        if (checkForValidLogLevel(logLevel) && devLog != null) {
            diagnosticPreferences.saveApiLogLevel(logLevel);
            devLog.setLogLevel(logLevel);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection has to run before setLogLevel, because a receiver built through its plain
        // constructor has null fields until this call.
        Injection.create(context).getComponent().inject(this);
        // An intent without the extra yields 0, which fails the range check, so nothing is saved
        // or changed.
        setLogLevel(intent.getIntExtra(LOG_LEVEL, 0));
    }
}
