/*
 * Turns each AnalyticsReport subtype into the matching Analytics event call, running in a
 * coroutine off the main thread so that callers such as DeviceHelpBaseFragment's lifecycle hooks
 * return at once. The when block maps each report's fields onto the argument order of the matching
 * Analytics method.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class DeviceHelpBaseViewModel : ViewModel() {

    /**
     * Returns immediately. Work launched in viewModelScope is cancelled when the view model is
     * cleared, so a report still pending at that point may never be sent.
     */
    fun reportAnalytics(report: AnalyticsReport) {
        // Dispatchers.Default keeps the logging and Analytics calls off the main thread, and the
        // log line prints the thread name to show where the work ran.
        viewModelScope.launch(Dispatchers.Default) {
            TmoLog.d("<DeviceHelp>  Report analytics on: ${Thread.currentThread().name} report for: $report")
            // Argument order differs per event. IconClick sends its action's enum name and a null
            // slot, while TabClick and SwitchClick pass null in some slots. LinkClick and any
            // unlisted report type produce only the debug log line.
            when (report) {
                is AnalyticsReport.CardClick -> Analytics.cardClickEvent(
                    report.controlName,
                    report.elementLocation,
                    report.cardId,
                    report.pageId,
                    report.variantID,
                    report.pageDestination,
                    report.className
                )

                is AnalyticsReport.ButtonClick -> Analytics.buttonClickEvent(
                    report.controlName,
                    report.elementLocation,
                    report.pageId,
                    report.pageDestination,
                    report.className
                )

                is AnalyticsReport.IconClick -> Analytics.iconClickEvent(
                    report.controlName,
                    report.elementLocation,
                    report.pageId,
                    report.iconId,
                    report.action.name,
                    null,
                    report.className
                )

                is AnalyticsReport.PageViewStart -> Analytics.trueNativePageViewStart(
                    report.pageId,
                    report.className
                )

                is AnalyticsReport.PageViewStop -> Analytics.trueNativePageViewStop(
                    report.pageId,
                    report.className
                )

                is AnalyticsReport.TabClick -> Analytics.tabClickEvent(
                    report.controlName,
                    report.elementLocation,
                    null,
                    null,
                    report.className,
                    report.pageId
                )

                is AnalyticsReport.SwitchClick -> Analytics.switchClickEvent(
                    report.controlName,
                    report.elementLocation,
                    report.state,
                    report.pageId,
                    null,
                    report.className
                )

                // Link clicks are not reported from here.
                is AnalyticsReport.LinkClick -> {}
                else -> Unit
            }
        }
    }

}
