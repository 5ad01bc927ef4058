/*
 * Runs its Runnable on every alarm until finish is called. execute does not re-arm, because
 * AlarmTriggerScheduler.onReceive schedules the next alarm before calling it.
 */
package com.valsaro.diagnostics.frameworks.triggers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RepeatableTrigger
        extends TriggerBase {

    public RepeatableTrigger(
            AlarmTriggerScheduler triggerScheduler,
            Runnable functionality,
            long alarmDelay,
            TimeUnit unitsForDelay,
            boolean shouldBeWakeful,
            boolean shouldBeFireWhenIdle
    ) {
        super(triggerScheduler, functionality, alarmDelay, unitsForDelay, shouldBeWakeful, shouldBeFireWhenIdle);
    }

    @Override
    public void execute() {
        Timber.d("executing trigger " + getUniqueId());
        runnable.run();
    }
}
