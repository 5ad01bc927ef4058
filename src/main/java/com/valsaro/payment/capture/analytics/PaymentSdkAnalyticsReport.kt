/*
 * Defines every kind of analytics report the SDK emits, each subclass carrying its own fields.
 * Data-class equality on those fields decides whether the state flow treats a repeated event as
 * new.
 */
package com.valsaro.payment.capture.analytics

sealed class PaymentSdkAnalyticsReport {

    data class ButtonClick(
        val controlName: String,
        val elementLocation: String,
        val pageId: String,
        val pageDestination: String,
        val className: Class<*>
    ) : PaymentSdkAnalyticsReport()

    data class SwitchClick(
        val controlName: String,
        val elementLocation: String,
        val pageId: String,
        val pageDestination: String,
        val state: Boolean,
        val className: Class<*>
    ) : PaymentSdkAnalyticsReport()

    data class PageViewStart(val pageId: String, val className: Class<*>) : PaymentSdkAnalyticsReport()

    data class PageViewStop(val pageId: String, val className: Class<*>) : PaymentSdkAnalyticsReport()

    /**
     * Singleton marking that no event has been reported yet.
     */
    object NoEvent : PaymentSdkAnalyticsReport()
}
