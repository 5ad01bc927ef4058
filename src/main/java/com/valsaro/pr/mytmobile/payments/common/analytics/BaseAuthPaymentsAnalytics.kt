/*
 * Base for payments analytics reporters. report merges accessibility and login identifiers with
 * the caller's parameters and sends the result as one generic analytics event.
 * displayDebugErrorToast formats a prefix, an error code and a message into a toast.
 */
package com.valsaro.pr.mytmobile.payments.common.analytics

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.GenericEvent
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.extensions.isTalkBackAccessibilityEnabled
import com.valsaro.pr.mytmobile.extensions.showToast
import com.valsaro.pr.mytmobile.extensions.toUpperCaseString
import com.valsaro.pr.mytmobile.login.LoginManager

@StabilityInferred(parameters = 0)
abstract class BaseAuthPaymentsAnalytics(
    private val accessibilityManager: AccessibilityManager,
    private val loginManager: LoginManager
) {
    companion object {
        const val METHOD_TYPE_CREDIT = "CREDIT"
        const val METHOD_TYPE_BANK = "BANK"
        const val DEFAULT_VALUE = ""
        const val DEFAULT_API_ERROR_MESSAGE = "API Failure"
    }

    /**
     * Builds a new map on each call, so every report carries the accessibility and login values
     * current at that moment.
     */
    private fun buildBaseParameters(): MutableMap<String, String> {
        val result = mutableMapOf<String, String>()
        result["accessibility_enabled"] = getAccessibilityEnabledValue()
        result["msisdn"] = loginManager.encryptedMsisdn
        result["ban"] = loginManager.encryptedBan
        return result
    }

    internal fun getAccessibilityEnabledValue(): String {
        return accessibilityManager.isTalkBackAccessibilityEnabled().toUpperCaseString()
    }

    fun displayDebugErrorToast(prefix: String, errorCode: String?, errorMessage: String?) {
        val debugMessage = StringBuilder().apply {
            append(prefix)
            // A null code or message is written as the text null. For example, prefix Pay with
            // both null gives Pay (Code: null / Msg: null).
            append(" (Code: $errorCode")
            append(" / Msg: $errorMessage")
            append(")")
        }.toString()
        KoinStatic.appContext.showToast(debugMessage)
    }

    fun report(eventType: GenericEvent, parametersMap: Map<String, String> = mutableMapOf()) {
        val parameters = mutableMapOf<String, String>().apply {
            // Base parameters go in first, so a caller key with the same name, such as msisdn,
            // overrides them.
            putAll(buildBaseParameters())
            putAll(parametersMap)
        }
        Analytics.genericEvent(eventType, parameters)
    }
}
