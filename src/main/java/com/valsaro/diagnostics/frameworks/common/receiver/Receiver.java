/*
 * Lists two receiver kinds, PERIODIC_TASK_SCHEDULER and BACKGROUND_DIAGNOSTICS, with no fields or
 * behavior.
 */
package com.valsaro.diagnostics.frameworks.common.receiver;

public enum Receiver {
    PERIODIC_TASK_SCHEDULER,
    BACKGROUND_DIAGNOSTICS;
}
