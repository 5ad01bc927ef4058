/*
 * Forwards payment SDK analytics reports to the app's Analytics, picking the call by report
 * subtype. For each event that sends a page ID, a non-null overridePageID replaces the report's
 * own pageId, and className is sent as componentId. NoEvent sends nothing.
 */
package com.valsaro.pr.mytmobile.payments.common.analytics

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.payment.capture.analytics.PaymentSdkAnalyticsReport
import com.valsaro.pr.mytmobile.analytics.Analytics

@StabilityInferred(parameters = 1)
class PSdkAnalytics {
    fun reportPaymentSdkAnalytics(data: PaymentSdkAnalyticsReport, overridePageID: String?) {
        when (data) {
            is PaymentSdkAnalyticsReport.ButtonClick -> {
                Analytics.buttonClickEvent(
                    controlName = data.controlName,
                    elementLocation = data.elementLocation,
                    pageId = overridePageID ?: data.pageId,
                    pageDestination = data.pageDestination,
                    componentId = data.className
                )
            }
            is PaymentSdkAnalyticsReport.PageViewStart -> {
                Analytics.sdkPageViewStart(pageId = overridePageID ?: data.pageId, componentId = data.className)
            }
            is PaymentSdkAnalyticsReport.PageViewStop -> {
                Analytics.sdkPageViewStop(pageId = overridePageID ?: data.pageId, componentId = data.className)
            }
            is PaymentSdkAnalyticsReport.SwitchClick -> {
                // These arguments are positional, so their order must follow switchClickEvent's
                // parameter list. If that function's parameters were reordered and the types still
                // matched, values would shift without a compile error.
                Analytics.switchClickEvent(
                    data.controlName,
                    data.elementLocation,
                    data.state,
                    overridePageID ?: data.pageId,
                    null,
                    data.className,
                )
            }
            PaymentSdkAnalyticsReport.NoEvent -> {}
        }
    }
}
