/*
 * Runs its Runnable once: execute then calls finish, which marks the trigger finished and
 * unschedules it, cancelling the alarm that onReceive set just before.
 */
package com.valsaro.diagnostics.frameworks.triggers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class OneTimeTrigger
        extends TriggerBase {

    public OneTimeTrigger(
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
        finish();
    }
}
