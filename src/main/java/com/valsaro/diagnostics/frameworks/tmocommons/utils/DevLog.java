package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Context;
import android.util.Log;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * The SDK's log output: a Timber tree writing to logcat from the API log level kept in the
 * preferences (set through LogLevelReceiver). Level 0 (never set) logs nothing.
 */
@Singleton
public class DevLog {

    @Inject
    public Context context;

    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    private final LevelTree tree = new LevelTree();

    @Inject
    public DevLog() {
    }

    /**
     * Plants the tree, once, at the stored level.
     */
    public synchronized void init() {
        tree.level = diagnosticPreferences != null ? diagnosticPreferences.getApiLogLevel() : 0;
        if (!Timber.forest().contains(tree)) {
            Timber.plant(tree);
        }
    }

    public synchronized void setLogLevel(int logLevel) {
        tree.level = logLevel;
    }

    /**
     * Removes this SDK's tree; with all set, every planted tree.
     */
    public synchronized void uprootTree(boolean all) {
        if (all) {
            Timber.uprootAll();
        } else if (Timber.forest().contains(tree)) {
            Timber.uproot(tree);
        }
    }

    private static final class LevelTree extends Timber.DebugTree {
        volatile int level;

        @Override
        protected boolean isLoggable(String tag, int priority) {
            return level >= Log.VERBOSE && priority >= level;
        }
    }
}
