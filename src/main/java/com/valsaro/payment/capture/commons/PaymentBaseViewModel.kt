/*
 * Base ViewModel that lets subclasses send an analytics report by forwarding it unchanged to
 * PaymentSdkAnalytics.reportAnalyticsEvent.
 */
package com.valsaro.payment.capture.commons

import androidx.lifecycle.ViewModel
import com.valsaro.payment.capture.analytics.PaymentSdkAnalytics
import com.valsaro.payment.capture.analytics.PaymentSdkAnalyticsReport

open class PaymentBaseViewModel: ViewModel() {

    fun reportAnalytics(report: PaymentSdkAnalyticsReport) {
        PaymentSdkAnalytics.reportAnalyticsEvent(report)
    }
}
