/*
 * Component contract for creating alarm-backed triggers. alarmDelay counts in unitsForDelay, and
 * each shorter overload fills defaults and delegates to the seven-argument one. In
 * AlarmTriggerScheduler, that overload picks the class from the repeatable and editable flags.
 */
package com.valsaro.diagnostics.frameworks.triggers;

import com.valsaro.diagnostics.frameworks.components.Component;

import java.util.concurrent.TimeUnit;

public interface IAlarmTrigger
        extends Component {

    Trigger createAndSetupTrigger(
            long alarmDelay,
            TimeUnit unitsForDelay,
            Runnable functionality);

    Trigger createAndSetupTrigger(long alarmDelay, TimeUnit unitsForDelay, Runnable functionality, boolean shouldBeRepeatable);

    Trigger createAndSetupTrigger(long alarmDelay, TimeUnit unitsForDelay, Runnable functionality, boolean shouldBeRepeatable, boolean shouldBeWakeful);

    Trigger createAndSetupTrigger(long alarmDelay, TimeUnit unitsForDelay, Runnable functionality, boolean shouldBeRepeatable, boolean shouldBeWakeful, boolean shouldBeEditable, boolean shouldBeFireWhenIdle);
}
