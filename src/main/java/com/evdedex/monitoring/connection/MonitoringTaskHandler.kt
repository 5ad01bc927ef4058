package com.evdedex.monitoring.connection

/**
 * One step of a monitoring flow (identity provider, engagement, SDE report). [execute] gets the
 * values the earlier steps produced, by name.
 */
internal interface MonitoringTaskHandler {
    fun execute(args: Map<String, Any?>)
}
