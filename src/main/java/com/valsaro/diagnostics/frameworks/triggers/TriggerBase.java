/*
 * Shared state of every trigger: the delay as units plus a TimeUnit, a random UUID, wakeful and
 * fire-when-idle flags, and a finished flag that is set but never cleared. The constructor
 * schedules the trigger with its scheduler, and finish unschedules it.
 */
package com.valsaro.diagnostics.frameworks.triggers;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class TriggerBase
        implements Trigger {

    public final AlarmTriggerScheduler triggerScheduler;
    public Runnable runnable;
    public long units;
    public TimeUnit timeUnit;
    private boolean hasFinished;
    private UUID uniqueId;
    private boolean isWakeful;
    private boolean shouldFireWhenIdle;

    public TriggerBase(AlarmTriggerScheduler triggerScheduler, Runnable functionality, long alarmDelay, TimeUnit unitsForDelay, boolean shouldBeWakeful, boolean shouldBeFireWhenIdle) {
        // Only a zero delay is rejected here.
        Constraints.throwIfTrue(alarmDelay == 0, "zero time schedule attempted!!");
        this.triggerScheduler = triggerScheduler;
        hasFinished = false;
        runnable = functionality;
        units = alarmDelay;
        timeUnit = unitsForDelay;
        uniqueId = UUID.randomUUID();
        isWakeful = shouldBeWakeful;
        shouldFireWhenIdle = shouldBeFireWhenIdle;
        // Runs last because setAlarm reads the UUID, wait time and flags. Fields a subclass sets
        // after super, such as baseUnits, are still unset at this point.
        triggerScheduler.schedule(this);
    }

    public abstract void execute();

    @Override
    public void finish() {
        // Set before unschedule, so any later schedule call is a no-op.
        hasFinished = true;
        triggerScheduler.unschedule(this);
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    public long getWaitTime() {
        // Converts the delay to milliseconds, e.g. units 90 with SECONDS gives 90,000 ms.
        // Reschedule changes units but never timeUnit.
        return timeUnit.toMillis(units);
    }

    @Override
    public boolean hasFinished() {
        return hasFinished;
    }

    public boolean isWakeful() {
        return isWakeful;
    }

    public boolean shouldFireWhenIdle() {
        return shouldFireWhenIdle;
    }
}
