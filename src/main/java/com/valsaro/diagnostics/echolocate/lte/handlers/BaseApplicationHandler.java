/*
 * Shared lifecycle for per-application handlers. Subclasses supply the application, its logcat
 * listener ids, the timeout action and request code, and the logic for processing intents and
 * states. The public entry points first check the per-application event limit in
 * DiagnosticPreferences, and when it is reached they cancel everything. Timeouts are exact
 * elapsed-realtime alarms. Each alarm's id is stored in preferences, so a later, separate handler
 * instance can cancel it or recognise it. One-shot events are sent by launching a
 * DataMetricsPeriodicTrigger with no periods at once.
 */
package com.valsaro.diagnostics.echolocate.lte.handlers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.lte.EchoLocateDataMetricsApplicationLauncher;
import com.valsaro.diagnostics.echolocate.lte.TriggerApplication;
import com.valsaro.diagnostics.echolocate.lte.logcat.LogcatListener;
import com.valsaro.diagnostics.echolocate.lte.triggers.DataMetricsPeriodicTrigger;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.issueassist.oem.ApplicationState;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseApplicationHandler {

    public static final int NO_INIT_DELAY = 0;
    /**
     * Delays and timeouts are in milliseconds, for example TIMEOUT_SEVENTY_MINUTES = 70 * 60000 =
     * 4200000.
     */
    public static final long DELAY_TEN_SECONDS = 10 * DateUtils.SECOND_IN_MILLIS;
    public static final long TIMEOUT_TEN_MINUTES = 10 * DateUtils.MINUTE_IN_MILLIS;
    public static final long TIMEOUT_FIVE_SECONDS = 5 * DateUtils.SECOND_IN_MILLIS;
    public static final long TIMEOUT_SEVENTY_MINUTES = 70 * DateUtils.MINUTE_IN_MILLIS;
    /**
     * Extra that carries the id of a scheduled timeout, so a fired alarm can be matched against
     * the ids stored in preferences.
     */
    public static final String TIMEOUT_ID_EXTRA = "TIMEOUT_ID_EXTRA";
    private static final String TIMEOUT_SET_KEY = "TIMEOUT_SET_KEY";
    private static final int NO_CODE_SPREAD = 0;
    /**
     * An empty period list makes the launcher trigger a single event rather than a repeating one.
     */
    private static final List<Long> ONE_SHOT = Collections.emptyList();
    private static final boolean STATE_FOCUSED = true;
    private static final boolean STATE_UNFOCUSED = false;
    public final LogcatListener logcatListener;
    /**
     * Random for each instance. Handlers are often rebuilt for every intent, so preferences keep a
     * set of these ids per application and not just one.
     */
    private final String timeoutId;
    @Inject
    public Context context;
    @Inject
    public AlarmManagerInstance alarmManagerInstance;
    @Inject
    public DiagnosticPreferences diagnosticPreferences;

    /**
     * Injection runs inside the constructor, so context, alarm manager and preferences are ready
     * before any subclass constructor code that follows super().
     */
    public BaseApplicationHandler(LogcatListener logcatListener) {
        timeoutId = UUID.randomUUID().toString();
        Injection.instance().getComponent().inject(this);
        this.logcatListener = logcatListener;
    }

    private boolean canBeProcessed() {
        // The limit is looked up by the application's key, so all handler instances for one
        // application share the same count.
        if (diagnosticPreferences.isLimitReached(getTriggerApplication().getKey())) {
            Timber.d("Event can't be processed due to event count limit");
            return false;
        }
        return true;
    }

    /**
     * For example, an application key of "X" gives "XTIMEOUT_SET_KEY".
     */
    public static String getTimeoutSetKey(TriggerApplication application) {
        return application.getKey() + TIMEOUT_SET_KEY;
    }

    public abstract List<String> getLogcatListenerIds();

    public abstract TriggerApplication getTriggerApplication();

    public abstract int getTimeoutRequestCode();

    public abstract boolean processNewIntent(Intent intent);

    public abstract boolean processNewState(ApplicationState state);

    private Intent prepareTimeoutIntent(String action, String id) {
        Intent intent = new Intent(action);
        intent.putExtra(TIMEOUT_ID_EXTRA, id);
        return intent;
    }

    public void cancelAll() {
        cancelTimeoutsAndLogcatListeners();
        cancelPeriodicTrigger();
    }

    public void cancelPeriodicTrigger() {
        diagnosticPreferences.cancelPeriodicTrigger(getTriggerApplication());
    }

    /**
     * Rebuilds each stored timeout's PendingIntent with the same request code, action and id extra
     * before cancelling it. Afterwards it clears the stored ids, so nothing later treats them as
     * active.
     */
    public void cancelTimeout() {
        Set<String> timeoutIds = diagnosticPreferences.fetchApplicationHandlerTimeout(getTriggerApplication());
        if (!timeoutIds.isEmpty()) {
            for (String timeoutId : timeoutIds) {
                alarmManagerInstance.cancel(context, PendingIntent.getBroadcast(context,
                        getTimeoutRequestCode(),
                        prepareTimeoutIntent(getTimeoutAction(), timeoutId),
                        PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
        diagnosticPreferences.cancelApplicationHandlerTimeouts(getTriggerApplication());
    }

    /**
     * Cancels timeouts and listeners but leaves the periodic trigger running, unlike cancelAll.
     */
    public void cancelTimeoutsAndLogcatListeners() {
        logcatListener.shouldBeStoppedWhenEmpty();
        cancelTimeout();
        removeListeners();
    }

    public abstract String getTimeoutAction();

    public boolean isFocused() {
        return diagnosticPreferences.isFocused(getTriggerApplication().getKey());
    }

    public void onNewIntent(Intent intent) {
        // A timeout-action intent skips the limit check, so an alarm that is already scheduled is
        // still passed to processNewIntent after the limit is reached.
        if (!getTimeoutAction().equals(intent.getAction())) {
            if (!canBeProcessed()) {
                cancelAll();
                return;
            }
        }
        boolean processed = processNewIntent(intent);
        Timber.d("Intent %s was processed: %b. Application: %s", intent.getAction(), processed, getTriggerApplication().name());
    }

    public void onStateChanged(ApplicationState state) {
        if (!canBeProcessed()) {
            cancelAll();
            // Even when the event is refused, a focus loss is still recorded, so the stored focus
            // state does not stay focused after everything is cancelled.
            if (ApplicationState.FOCUS_LOSS.equals(state)) {
                setFocusLossState();
            }
            return;
        }
        boolean processed = processNewState(state);
        Timber.d("State %s was processed: %b. Application: %s", state.name(), processed, getTriggerApplication().name());
    }

    public void onTimeout(Intent intent) {
        Timber.d("onTimeout " + this.getClass());
        // Fires that preferences no longer treat as active, for example after cancelTimeout
        // cleared the ids, are ignored.
        if (!diagnosticPreferences.isActiveApplicationHandlerTimeout(getTriggerApplication(), intent)) {
            return;
        }
        Timber.d("Timeout for %s", getClass().getSimpleName());
        cancelAll();
    }

    public void removeListeners() {
        removeListeners(Collections.emptyList());
    }

    /**
     * The alarm fires at elapsedRealtime plus the timeout. For example, with TIMEOUT_TEN_MINUTES
     * at elapsed time 1000 ms it fires at 601000 ms, and the alarm wakes the device. Earlier
     * timeouts are cancelled first, and the new id is stored after scheduling.
     */
    public void scheduleTimeoutAndCancelPrevious(Long timeout) {
        cancelTimeout();
        Timber.d("Schedule Timeout for %s", getClass().getSimpleName());
        final long scheduleAt = SystemClock.elapsedRealtime() + timeout;
        alarmManagerInstance.setExact(context,
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                scheduleAt,
                PendingIntent.getBroadcast(context,
                        getTimeoutRequestCode(),
                        prepareTimeoutIntent(getTimeoutAction(), timeoutId),
                        PendingIntent.FLAG_UPDATE_CURRENT));
        diagnosticPreferences.storeApplicationHandlerTimeout(getTriggerApplication(), timeoutId);
    }

    /**
     * Sends empty strings as the command suffix and logcat line.
     */
    public void sendOneShotLauncherEvent(int id) {
        sendOneShotLauncherEvent(id, "", "");
    }

    public void setFocusGainState() {
        diagnosticPreferences.setFocusState(getTriggerApplication().getKey(), STATE_FOCUSED);
    }

    public void setFocusLossState() {
        diagnosticPreferences.setFocusState(getTriggerApplication().getKey(), STATE_UNFOCUSED);
    }

    /**
     * A null exception list counts as empty. Only ids from getLogcatListenerIds are removed,
     * skipping those in exceptFor.
     */
    private void removeListeners(List<String> exceptFor) {
        if (exceptFor == null) exceptFor = Collections.emptyList();
        Timber.d("Remove listeners for %s Exclude: %s", getClass().getSimpleName(), Arrays.toString(exceptFor.toArray()));
        for (String listenerId : getLogcatListenerIds()) {
            if (exceptFor.contains(listenerId)) continue;
            logcatListener.removeListener(listenerId);
        }
    }

    /**
     * The trigger has no repeat periods, no code spread and no initial delay, and it is launched
     * immediately rather than scheduled. The command becomes the code suffix, and the logcat line
     * is attached to the event.
     */
    public void sendOneShotLauncherEvent(int id, String command, String logcatLine) {
        DataMetricsPeriodicTrigger dataMetricsPeriodicTrigger = new DataMetricsPeriodicTrigger(
                getTriggerApplication(),
                ONE_SHOT,
                id,
                NO_CODE_SPREAD,
                NO_INIT_DELAY
        );
        dataMetricsPeriodicTrigger.setCodeSuffix(command);
        dataMetricsPeriodicTrigger.setLogcatLine(logcatLine);
        new EchoLocateDataMetricsApplicationLauncher().launchNow(dataMetricsPeriodicTrigger);
    }

    /**
     * Like cancelAll, but listeners whose ids are in exceptFor stay registered.
     */
    public void cancelAll(List<String> exceptFor) {
        logcatListener.shouldBeStoppedWhenEmpty();
        cancelTimeout();
        cancelPeriodicTrigger();
        removeListeners(exceptFor);
    }
}
