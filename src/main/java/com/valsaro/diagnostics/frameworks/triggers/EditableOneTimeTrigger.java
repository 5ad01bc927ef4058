/*
 * Wraps a one-time trigger whose delay can be changed before it fires. reschedule keeps the same
 * UUID and time unit and replaces only the count.
 */
package com.valsaro.diagnostics.frameworks.triggers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Implementation of non-repeatable trigger that allows editing its schedule.
 */
public class EditableOneTimeTrigger extends OneTimeTrigger implements EditableTrigger {

    public EditableOneTimeTrigger(AlarmTriggerScheduler triggerScheduler, Runnable functionality, long alarmDelay, TimeUnit unitsForDelay, boolean shouldBeWakeful, boolean shouldBeFireWhenIdle) {
        super(triggerScheduler, functionality, alarmDelay, unitsForDelay, shouldBeWakeful, shouldBeFireWhenIdle);
    }

    @Override
    public void reschedule(long delay) {
        Timber.d("reschedule, delay= %s", delay);

        // Unscheduling first cancels the old alarm, then schedule sets one at the new delay, e.g.
        // a MINUTES trigger given 10 fires after 600,000 ms. A finished trigger is not re-armed.
        triggerScheduler.unschedule(this);

        this.units = delay;
        triggerScheduler.schedule(this);
    }
}
