/*
 * Routes login exceptions from the ASDK. The unsupported-user exception becomes a dedicated bus
 * event that carries the agent's URLs as a string map. Other exceptions go through the generic
 * login-failure event, and so does that exception when no URLs can be read. The converter flattens
 * a JSON array of objects into one map.
 */
package com.valsaro.pr.mytmobile.login.statemachine.action

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
object UnSupportedSprintUserExceptionHandler : KoinComponent {

    /**
     * Koin resolves this lazily on first use, so Koin must be started before the handler runs.
     */
    val asdk: Asdk by inject()

    fun handleUnsupportedSprintUserException(stateMachine: InteractiveStateMachine, agentException: ASDKException) {
        when (agentException) {
            is CustomException.UnSupportedSprintUserException -> {

                // This is null when the agent, its sprintData or its URL array is absent, and the
                // check below treats that like an empty result.
                val asdkSprintUrls = asdk.getAsdkAgent()?.sprintData?.sprintUrls
                val sprintUserUrls = asdkSprintUrls?.let { convertJsonArrayToMap(it) }
                when {
                    sprintUserUrls.isNullOrEmpty() -> {
                        TmoLog.d("<Login> User login failed, with following ASDK error: " + agentException.message)
                        LoginManagerActionHandler.sendLoginFailedOtherErrorBusEvent(stateMachine, agentException)
                    }
                    else -> {
                        // The converted map travels as the event's payload to whatever handles
                        // login_failed_sprint_user.
                        val sprintUserData = BusEventsLogin.SprintUserData().apply { this.sprintUrls = sprintUserUrls }
                        TmoLog.d("<Login> Sprint Urls from ASDK: $sprintUserData")
                        stateMachine.broadcastEvent(BusEvent("login.event.login_failed_sprint_user", sprintUserData))
                    }
                }
            }
            else -> {
                TmoLog.d("<Login> User login failed, with following ASDK error: " + agentException.message)
                LoginManagerActionHandler.sendLoginFailedOtherErrorBusEvent(stateMachine, agentException)
            }
        }
    }

    @VisibleForTesting
    fun convertJsonArrayToMap(sprintUrlJsonArray: JSONArray): HashMap<String, String> {
        val arraySize = sprintUrlJsonArray.length()
        val sprintUrlMap = HashMap<String, String>()

        for (counter in 0 until arraySize) {
            try {
                val sprintUrlJsonObject = sprintUrlJsonArray[counter]

                if (sprintUrlJsonObject is JSONObject) {
                    val keysIterator = sprintUrlJsonObject.keys()

                    while (keysIterator.hasNext()) {
                        val key = keysIterator.next()
                        // toString turns values that are not strings, such as numbers, into text.
                        val value = sprintUrlJsonObject[key].toString()
                        sprintUrlMap[key] = value
                        TmoLog.d("<Login> Adding Sprint Url with <key: $key = value: $value>")
                    }
                }
            } catch (e: JSONException) {
                TmoLog.e("<Login> Exception while trying to parse SprintUrls Array: ${e.message}")
            }
        }
        return sprintUrlMap
    }
}
