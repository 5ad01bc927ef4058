/*
 * Keeps one alarm trigger per Timeout, built from that timeout's period and flags, and sends an
 * Event with wall-clock and elapsed-realtime stamps to the registered listener each time a trigger
 * fires. Triggers are created by initTrigger, rescheduled by updateTrigger, stopped by unschedule
 * or dispose, and looked up through an EnumMap. Separately, the last start time of each timeout is
 * persisted in DiagnosticPreferences under the enum constant's name, with NOT_SET returned when
 * none is stored. setListener must be called before any trigger fires, since the callback
 * dereferences the listener directly.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.os.SystemClock;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.triggers.EditableTrigger;
import com.valsaro.diagnostics.frameworks.triggers.IAlarmTrigger;
import com.valsaro.diagnostics.frameworks.triggers.Trigger;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class TimeoutManager {
    /**
     * Default returned by getLastStartTime when nothing is stored for the timeout.
     */
    public static final long NOT_SET = -1;
    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    private IAlarmTrigger alarmTrigger;
    private EventListener listener;

    private Map<Timeout, Trigger> triggerMap;

    public TimeoutManager(IAlarmTrigger alarmTrigger) {
        // Fills diagnosticPreferences before any preference method can run.
        Injection.instance().getComponent().inject(this);
        triggerMap = new EnumMap<>(Timeout.class);
        this.alarmTrigger = alarmTrigger;
    }

    private String getTimeoutKey(Timeout timeout) {
        return timeout.name();
    }

    private Trigger getTriggerForTimeout(final Timeout timeout) {

        // The timeout's wakeful, editable and fire-when-idle flags are passed straight through to
        // the trigger factory.
        return alarmTrigger.createAndSetupTrigger(timeout.getMilliseconds(), TimeUnit.MILLISECONDS, new Runnable() {
            @Override
            public void run() {

                Timber.d("trigger: " + timeout + " started");
                // Runs on whatever thread the trigger invokes; a null listener here throws
                // NullPointerException.
                listener.onEventWakeful(new Event(timeout, System.currentTimeMillis(), SystemClock.elapsedRealtime()));
            }
        }, true, timeout.isWakeful(), timeout.isEditableTimeout(), timeout.shouldFireWhenIdle());
    }



    private boolean isEditableTrigger(Trigger trigger) {
        return trigger instanceof EditableTrigger;
    }

    public void clearLastStartTime(Timeout timeout) {
        // Afterwards existLastStartTime returns false and getLastStartTime returns NOT_SET.
        diagnosticPreferences.remove(getTimeoutKey(timeout));
    }

    public void dispose() {
        for (Trigger trigger : triggerMap.values()) {
            trigger.finish();
        }
    }

    public boolean existLastStartTime(Timeout timeout) {
        return diagnosticPreferences.containsKey(getTimeoutKey(timeout));
    }

    public long getLastStartTime(Timeout timeout) {
        return diagnosticPreferences.fetch(getTimeoutKey(timeout), NOT_SET);
    }

    public Set<Timeout> getTimeouts() {
        // A read-only view of the live key set, so it reflects later initTrigger and unschedule
        // calls.
        return Collections.unmodifiableSet(triggerMap.keySet());
    }

    public Trigger initTrigger(Timeout timeout) {
        Trigger trigger = getTriggerForTimeout(timeout);
        triggerMap.put(timeout, trigger);
        return trigger;
    }

    public void setLastStartTime(Timeout timeout, long milliseconds) {
        diagnosticPreferences.store(getTimeoutKey(timeout), milliseconds);
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void unschedule(Timeout timeout) {
        if (triggerMap.containsKey(timeout)) {
            // Finishes the trigger before removing it; an unknown timeout makes this a no-op.
            triggerMap.get(timeout).finish();
        }
        triggerMap.remove(timeout);
    }

    public void updateTrigger(Timeout timeout, long milliseconds) {
        Timber.d("updating trigger timeout");
        if (triggerMap.containsKey(timeout)) {
            Trigger trigger = triggerMap.get(timeout);
            // Throws unless the stored trigger is an EditableTrigger; a timeout with no trigger is
            // only logged.
            Constraints.throwIfFalse(isEditableTrigger(trigger), "Trying to edit not editable trigger!");
            ((EditableTrigger) trigger).reschedule(milliseconds);
        } else {
            Timber.d("no such trigger to update");
        }
    }
}
