/*
 * Forwards device-help events to the shared Analytics object; button clicks carry this object's
 * class, and network test outcomes become generic events.
 */
package com.valsaro.pr.mytmobile.devicehelp.analytics

import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.GenericEvent

object DeviceHelpAnalytics {
    fun reportButtonClick(controlName: String, elementLocation: String, pageId: String, destination: String?) {
        Analytics.buttonClickEvent(controlName, elementLocation, pageId, destination, DeviceHelpAnalytics::class.java)
    }

    fun reportNetworkTestFailure(errorCode: Int, errorMessage: String?) {
        val attributes = mutableMapOf("code" to errorCode.toString())
        // A null message adds no key, so the failure event then holds only the code.
        errorMessage?.let { attributes["message"] = it }
        Analytics.genericEvent(GenericEvent.DEVICE_HELP_NETWORK_TEST_FAILURE, attributes)
    }

    fun reportNetworkTestSuccess() {
        Analytics.genericEvent(GenericEvent.DEVICE_HELP_NETWORK_TEST_SUCCESS)
    }
}
