/*
 * Lifecycle states of a task, each paired with an integer code.
 */
package com.evdedex.messaging

enum class TaskExecutionState(val state: Int) {
    CREATED(0),
    STARTED(1),
    SUCCESS(2),
    FAILURE(3)
}
