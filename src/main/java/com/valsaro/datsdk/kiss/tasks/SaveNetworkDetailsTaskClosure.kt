package com.valsaro.datsdk.kiss.tasks

import dat.Event
import dat.SaveNetworkDetailsTask

// Event callback of SaveNetworkDetailsTask; every invocation fails with a NullPointerException.
internal class SaveNetworkDetailsTaskClosure(private val task: SaveNetworkDetailsTask) : (Event) -> Unit {
    override fun invoke(event: Event) {
        // Throws on every event and never reads task.
        throw NullPointerException()
    }
}
