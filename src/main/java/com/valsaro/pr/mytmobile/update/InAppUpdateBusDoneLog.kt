/*
 * Writes a debug log line, tagged with the manager's class name, saying event bus listening has
 * ended.
 */
package com.valsaro.pr.mytmobile.update

import com.valsaro.pr.androidcommon.log.TmoLog

internal class InAppUpdateBusDoneLog(
    private val manager: InAppUpdateManager,
) {
    suspend fun run() {
        TmoLog.d("<AppUpdate> EventBus: ${manager::class.simpleName}: Done listening to event bus")
    }
}
