/*
 * A repeatable trigger whose next firing can be moved once, after which it returns to the delay it
 * was built with. reschedule sets a flag and new units. When that alarm fires, the scheduler
 * re-arms with the modified units, then execute sees the flag and re-arms with baseUnits. For
 * example, a trigger built with 60 minutes and given reschedule(5) fires in 5 minutes, then every
 * 60.
 */
package com.valsaro.diagnostics.frameworks.triggers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * This repeatable trigger allows to modify only next execution of
 * a trigger. After executing it, trigger reverts to its base timeout.
 */
public class EditableRepeatableTrigger extends RepeatableTrigger implements EditableTrigger {

    private final long baseUnits;
    /**
     * Set by reschedule and cleared by the next execute.
     */
    private boolean isModifiedExecute;

    public EditableRepeatableTrigger(AlarmTriggerScheduler triggerScheduler, Runnable functionality, long alarmDelay, TimeUnit unitsForDelay, boolean shouldBeWakeful, boolean shouldBeFireWhenIdle) {
        super(triggerScheduler, functionality, alarmDelay, unitsForDelay, shouldBeWakeful, shouldBeFireWhenIdle);
        baseUnits = alarmDelay;
    }

    private void rescheduleWithBaseTrigger() {
        Timber.d("rescheduleWithBaseTrigger, trigger=%s with value=%s ", getUniqueId(), baseUnits);
        triggerScheduler.unschedule(this);

        this.units = baseUnits;
        triggerScheduler.schedule(this);
    }

    @Override
    public void execute() {
        super.execute();

        if (isModifiedExecute) {
            // Cleared before re-arming, so later firings skip this step.
            isModifiedExecute = false;
            rescheduleWithBaseTrigger();
        }
    }

    @Override
    public void reschedule(long delay) {
        Timber.d("reschedule trigger= %s with delay= %s", getUniqueId(), delay);
        isModifiedExecute = true;
        triggerScheduler.unschedule(this);

        this.units = delay;
        triggerScheduler.schedule(this);
    }


}
