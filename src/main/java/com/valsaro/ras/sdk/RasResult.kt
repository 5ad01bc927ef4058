/*
 * Base result event that carries a callback payload, an HTTP response code (-1 when not set) and a
 * list of session actions that grows as actions are appended.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.commonssdk.Event
import com.valsaro.ras.sdk.models.SprintUserCallBackData
import com.valsaro.remreporting.SessionActionData

@Keep
open class RasResult : Event() {
    var sprintUserCallBackData: SprintUserCallBackData? = null
    var httpResponseCode: Int = -1
    private var sessionActions: MutableList<SessionActionData>? = mutableListOf()
    /**
     * Starts a new list if none exists, then appends the given actions in order.
     */
    fun addSessionActions(newActions: List<SessionActionData>) {
        if (sessionActions == null) {
            sessionActions = mutableListOf()
        }
        sessionActions?.addAll(newActions)
    }

    fun sessionActions(): List<SessionActionData>? {
        return sessionActions
    }
}
