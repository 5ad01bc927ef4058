/*
 * Writes a debug log line, tagged with the manager's class name, saying the event bus subscription
 * has started.
 */
package com.valsaro.pr.mytmobile.update

import com.valsaro.pr.androidcommon.log.TmoLog

internal class InAppUpdateBusSubscribeLog(
    private val manager: InAppUpdateManager,
) {
    suspend fun run() {
        TmoLog.d("<AppUpdate> EventBus: ${manager::class.simpleName}: Subscribed to event bus")
    }
}
