/*
 * Stands in for a LogcatListener that does no work: adding, removing, starting and stopping are
 * all ignored.
 */
package com.valsaro.diagnostics.echolocate.lte.logcat;

import android.content.Context;

public class EmptyLogcatListener extends LogcatListener {
    public EmptyLogcatListener(Context context, Shell shell) {
        super(context, shell);
    }

    public void addListener(LogcatListener.Item listenerItem) {
    }

    /**
     * Reports false even after start, because start launches nothing.
     */
    public boolean isRunning() {
        return false;
    }

    public void removeAllListeners() {
    }

    public void removeListener(LogcatListener.Item listenerItem) {
    }

    public void removeListener(String tag) {
    }

    public void shouldBeAliveWhenEmpty() {
    }

    public void shouldBeStoppedWhenEmpty() {
    }

    public void start() {
    }

    public void stop() {
    }
}
