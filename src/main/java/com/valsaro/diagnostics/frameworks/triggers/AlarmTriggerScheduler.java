/*
 * Turns delayed Runnables into exact alarms and runs each one when its alarm broadcast arrives. A
 * createAndSetupTrigger overload builds a trigger whose constructor calls schedule. That puts it
 * in an in-memory map keyed by UUID, sets an alarm whose PendingIntent carries the UUID as intent
 * data, and records the UUID in AlarmTriggerStorage. AlarmBroadcast parses the UUID, finds the
 * scheduler in the component framework and, only while it is STARTED, passes the UUID to
 * onReceive, which re-arms and executes the trigger. onStart cancels every alarm whose UUID is
 * still stored, and onStop closes the storage.
 */
package com.valsaro.diagnostics.frameworks.triggers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.util.IntentUtil;
import com.valsaro.diagnostics.frameworks.components.Component;
import com.valsaro.diagnostics.frameworks.components.ComponentBase;
import com.valsaro.diagnostics.frameworks.components.ComponentsFramework;
import com.valsaro.diagnostics.frameworks.tmocommons.operations.Operation;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemTimeProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Schedules alarms for triggers. It stores the uuids of scheduled alarms in a persistent way
 * and cancels them all on start.
 * When an alarm with a uuid is received, AlarmBroadcast calls onReceive, which reschedules the trigger
 * and executes it; OneTimeTrigger then finishes itself, RepeatableTrigger stays scheduled.
 *
 * @see OneTimeTrigger
 * @see RepeatableTrigger
 */
@MainThread
public class AlarmTriggerScheduler
        extends ComponentBase
        implements IAlarmTrigger {

    /**
     * Live triggers by UUID, which exist only in memory, so onReceive ignores any alarm whose UUID
     * is not here. Entries leave only through unscheduleByUuid.
     */
    private final ConcurrentHashMap<UUID, TriggerBase> actualTriggers = new ConcurrentHashMap<>();
    private final Context context;
    private final AlarmTriggerStorage triggerStorage;
    private final SystemTimeProvider timeProvider;
    private AlarmManagerInstance alarmManagerInstance = new AlarmManagerInstance();

    @MainThread
    public AlarmTriggerScheduler(Context context, AlarmTriggerStorage triggerStorage, SystemTimeProvider timeProvider) {
        // Keeps the application context rather than the caller's, since this object holds it for
        // its whole lifetime.
        this.context = context.getApplicationContext();
        this.triggerStorage = triggerStorage;
        this.timeProvider = timeProvider;
    }

    /**
     * Cancels the alarm for every UUID still in storage. The lookup runs on the storage executor,
     * and the listener unschedules each UUID, which also deletes its stored row. A null operation
     * means the storage is closed, so nothing is cancelled.
     */
    private void cancelAllAlarms() {
        Timber.d("cancelling all alarms");

        final Operation<List<UUID>> allStoredUuids = triggerStorage.getAllStoredUuids();
        if (null == allStoredUuids) {
            Timber.w("can't cancel alarms - storage is closed.");
            return;
        }
        allStoredUuids.addOnCompleteListener(new Operation.OnCompleteListener<List<UUID>>() {
            @Override
            public void onFail(Exception e) {
                Timber.e(e);
            }

            @Override
            public void onSuccess(List<UUID> uuids) {
                if (uuids.isEmpty()) {
                    return;
                }
                for (UUID id : uuids) {
                    unscheduleByUuid(id);
                }
            }
        });

    }

    private Intent createIntentForUUID(UUID id) {
        // The UUID string is set as the intent data, which takes part in intent matching, so each
        // trigger gets its own PendingIntent and getUuidFromIntent can read the UUID back.
        Intent intent = new Intent(context, AlarmBroadcast.class);
        intent.setData(Uri.parse(id.toString()));
        return intent;
    }

    private PendingIntent createPendingIntentForUUID(UUID id, Intent intent, int flag) {
        // Uses the UUID's hash as the request code, so one UUID always maps to the same code and
        // intent, and later calls find the same PendingIntent.
        return PendingIntent.getBroadcast(context, id.hashCode(), intent, flag);
    }

    private boolean isAlarmPlanned(Intent intent, UUID id) { // check if PendingIntent exist
        // FLAG_NO_CREATE returns null instead of creating, so a non-null result means a matching
        // PendingIntent already exists.
        return createPendingIntentForUUID(id, intent, PendingIntent.FLAG_NO_CREATE) != null;
    }

    private void setAlarm(TriggerBase triggerData) {
        UUID alarmUuid = triggerData.getUniqueId();
        int alarmWakeupType = triggerData.isWakeful() ? AlarmManager.ELAPSED_REALTIME_WAKEUP : AlarmManager.ELAPSED_REALTIME;
        // Computes the target as now plus the trigger's wait in milliseconds, e.g. now 1,000 with
        // a 5-minute trigger gives 1,000 + 300,000 = 301,000. The value returned by getDiff, not
        // this target, is what the alarm call receives.
        long alarmTriggerAtMillis = timeProvider.currentTimeMillis() + triggerData.getWaitTime();
        long timeDiff = alarmManagerInstance.getDiff(alarmTriggerAtMillis);
        Timber.d("setAlarm. Time diff=" + (timeDiff) + " alarmWakeupType=" + alarmWakeupType + ", trigger UUID=" + triggerData.getUniqueId() + ", waitTime=" + triggerData.getWaitTime() + ", currentTime=" + timeProvider.currentTimeMillis());
        Intent intent = createIntentForUUID(alarmUuid);
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for this UUID, so repeated calls
        // for one trigger work with a single PendingIntent.
        PendingIntent pending = createPendingIntentForUUID(alarmUuid, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Only triggers created with shouldBeFireWhenIdle use the allow-while-idle call.
        if (triggerData.shouldFireWhenIdle()) {
            alarmManagerInstance.setExactAndAllowWhenIdle(context, alarmWakeupType, timeDiff, pending);
        } else {
            alarmManagerInstance.setExact(context, alarmWakeupType, timeDiff, pending);
        }

        // The UUID is stored on every call, including each re-arm from onReceive, so one UUID is
        // written repeatedly.
        triggerStorage.storeUuid(alarmUuid);
    }

    /**
     * Cancels the alarm only if its PendingIntent exists, then always drops the map entry and the
     * stored UUID. This makes it usable for UUIDs known only to storage, as in cancelAllAlarms.
     */
    private void unscheduleByUuid(UUID uuid) {
        Timber.d("unscheduling trigger " + uuid);
        final Intent i = createIntentForUUID(uuid);
        if (isAlarmPlanned(i, uuid)) {
            PendingIntent pi = createPendingIntentForUUID(uuid, i, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManagerInstance.cancel(context, pi, true);
        }
        actualTriggers.remove(uuid);
        triggerStorage.deleteByUuid(uuid);
    }

    @Override
    public Trigger createAndSetupTrigger(long alarmDelay, TimeUnit unitsForDelay, Runnable functionality) {
        // Defaults to a one-time trigger, and the next overloads add wakeful, not editable and not
        // fire-when-idle.
        return createAndSetupTrigger(alarmDelay, unitsForDelay, functionality, false);
    }

    @Override
    public Set<Class<? extends Component>> getImplementedInterfaces() {
        Set<Class<? extends Component>> ret = new HashSet<>();
        ret.add(IAlarmTrigger.class);
        return ret;
    }

    /**
     * A finished trigger is only unscheduled. Otherwise the next alarm is set before execute runs,
     * so a RepeatableTrigger stays armed. A OneTimeTrigger's finish then cancels that fresh alarm,
     * and an EditableRepeatableTrigger may replace it with its base delay.
     */
    public void onReceive(UUID uuid) {
        if (!actualTriggers.containsKey(uuid)) {
            Timber.w("fired trigger is null");
            return;
        }
        TriggerBase triggerBase = actualTriggers.get(uuid);

        if (triggerBase.hasFinished()) {
            unschedule(triggerBase);
        } else {
            schedule(triggerBase);
            triggerBase.execute();
        }
    }

    @Override
    public void onStart() {
        Timber.d("starting AlarmTriggerScheduler");
        // Clears alarms whose UUIDs are still stored, because the trigger map starts empty and
        // could not dispatch them.
        cancelAllAlarms();
        setState(State.STARTED);
    }

    @Override
    public void onStop() {
        Timber.d("stopping AlarmTriggerScheduler");
        // After close, storage writes are skipped with a warning and getAllStoredUuids returns
        // null.
        triggerStorage.close();
        setState(State.STOPPED);
    }

    /**
     * Finished triggers are ignored, so scheduling after finish does nothing. Otherwise the
     * trigger is put back in the map and its alarm is set again.
     */
    public void schedule(TriggerBase trigger) {
        if (!trigger.hasFinished()) {
            actualTriggers.put(trigger.getUniqueId(), trigger);
            setAlarm(trigger);
        }
    }

    public void unschedule(TriggerBase trigger) {
        unscheduleByUuid(trigger.getUniqueId());
    }


    @Override
    public Trigger createAndSetupTrigger(long alarmDelay, TimeUnit unitsForDelay, Runnable functionality, boolean shouldBeRepeatable) {
        // Defaults to a wakeful trigger.
        return createAndSetupTrigger(alarmDelay, unitsForDelay, functionality, shouldBeRepeatable, true);

    }

    @Override
    public Trigger createAndSetupTrigger(long alarmDelay, TimeUnit unitsForDelay, Runnable functionality, boolean shouldBeRepeatable, boolean shouldBeWakeful) {
        // Defaults to not editable and not allowed to fire while idle.
        return createAndSetupTrigger(alarmDelay, unitsForDelay, functionality, shouldBeRepeatable, shouldBeWakeful, false, false);
    }

    @Override
    public Trigger createAndSetupTrigger(long alarmDelay, TimeUnit
            unitsForDelay, Runnable functionality, boolean shouldBeRepeatable, boolean shouldBeWakeful, boolean shouldBeEditable, boolean shouldBeFireWhenIdle) {
        // Picks one of four classes from the editable and repeatable flags, e.g. editable true and
        // repeatable false gives EditableOneTimeTrigger. Each constructor schedules the trigger,
        // so the returned trigger is already armed.
        if (shouldBeEditable) {
            if (shouldBeRepeatable) {
                return new EditableRepeatableTrigger(this, functionality, alarmDelay, unitsForDelay, shouldBeWakeful, shouldBeFireWhenIdle);
            } else {
                return new EditableOneTimeTrigger(this, functionality, alarmDelay, unitsForDelay, shouldBeWakeful, shouldBeFireWhenIdle);
            }
        } else if (shouldBeRepeatable) {
            return new RepeatableTrigger(this, functionality, alarmDelay, unitsForDelay, shouldBeWakeful, shouldBeFireWhenIdle);
        } else {
            return new OneTimeTrigger(this, functionality, alarmDelay, unitsForDelay, shouldBeWakeful, shouldBeFireWhenIdle);
        }
    }

    /**
     * Receives the PendingIntents built by createIntentForUUID and routes the UUID to the
     * scheduler registered in the component framework.
     */
    public static class AlarmBroadcast
            extends BroadcastReceiver {

        @Nullable
        private static AlarmTriggerScheduler getInstance() {
            final ComponentsFramework framework = ComponentsFramework.getInstance();
            if (null == framework) {
                return null;
            } else {
                return (AlarmTriggerScheduler) framework.getComponent(IAlarmTrigger.class);
            }
        }

        @Nullable
        private UUID getUuidFromIntent(Intent intent) {
            final Uri data = intent.getData();
            if (null == data) {
                return null;
            }
            UUID ret = null;
            try {
                ret = UUID.fromString(data.toString());
            } catch (IllegalArgumentException e) {
                Timber.e(e);
            }
            return ret;
        }

        @Override
        public void onReceive(
                Context context,
                Intent intent
        ) {

            Timber.i("Received Alarm intent.");

            // Alarms that arrive before the SDK is initialized are logged and dropped.
            if (!DiagnosticSdk.isInitialized()) {
                Timber.i("DiagnosticSdk Not Initialized, Ignoring : %s",
                        new IntentUtil().getIntentAsFormattedString(intent));
                return;
            }
            Injection.create(context); //init component framework

            final UUID uuid = getUuidFromIntent(intent);
            if (null == uuid) {
                Timber.w("AlarmBroadcast received intent without proper uuid.");
                return;
            }
            Timber.d("AlarmBroadcast received intent for uuid: %s", uuid);

            final AlarmTriggerScheduler scheduler = getInstance();
            if (scheduler == null) {
                Timber.d("Scheduler is null, returning...");
                return;
            }
            // Alarms received before onStart or after onStop are dropped, so a scheduler that is
            // not started never executes triggers.
            if (!State.STARTED.equals(scheduler.getState())) {
                Timber.w("AlarmBroadcast received but AlarmTriggerScheduler is not started. Ignoring alarm.");
                return;
            }
            scheduler.onReceive(uuid);
        }


    }
}
