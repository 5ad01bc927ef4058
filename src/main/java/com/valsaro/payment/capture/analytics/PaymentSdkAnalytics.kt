/*
 * Publishes the newest analytics report to observers, starting at NoEvent.
 */
package com.valsaro.payment.capture.analytics

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object PaymentSdkAnalytics {
    private val mutableTrackAnalytics = MutableStateFlow<PaymentSdkAnalyticsReport>(PaymentSdkAnalyticsReport.NoEvent)

    val trackAnalytics: StateFlow<PaymentSdkAnalyticsReport> = mutableTrackAnalytics

    internal fun reportAnalyticsEvent(report: PaymentSdkAnalyticsReport) {
        // A report equal to the current value is not re-emitted, so identical data-class events
        // collapse into one.
        mutableTrackAnalytics.value = report
    }
}
