/*
 * Sends at most one analytics event each time it is invoked, picking the event call by the subtype
 * of the held report. The object is itself a suspending function of a coroutine scope, so it can
 * serve as a coroutine body. The scope argument is never read. Button, link and icon clicks and
 * page view start and stop are forwarded. Any other report subtype is logged but not sent.
 */
package com.valsaro.pr.mytmobile.profile.ui.base

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import kotlinx.coroutines.CoroutineScope

internal class ProfileBaseViewModelReportAnalyticsClosure(
    private val report: AnalyticsReport,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Logging the thread name with the report shows which thread the block ran on.
        TmoLog.d("<Profile> Report analytics on: ${Thread.currentThread().name} report for: $report")
        when (report) {
            is AnalyticsReport.ButtonClick -> {
                Analytics.buttonClickEvent(
                    report.controlName,
                    report.elementLocation,
                    report.pageId,
                    report.pageDestination,
                    report.className,
                )
            }

            is AnalyticsReport.LinkClick -> {
                Analytics.linkClickEvent(
                    report.controlName,
                    report.elementLocation,
                    report.pageId,
                    report.pageDestination,
                    report.className,
                )
            }

            is AnalyticsReport.IconClick -> {
                // Icon clicks pass the action's name and a null sixth argument, a shape the button
                // and link calls do not take.
                Analytics.iconClickEvent(
                    report.controlName,
                    report.elementLocation,
                    report.pageId,
                    report.iconId,
                    report.action.name,
                    null,
                    report.className,
                )
            }

            is AnalyticsReport.PageViewStart -> {
                Analytics.trueNativePageViewStart(
                    report.pageId,
                    report.className,
                )
            }

            is AnalyticsReport.PageViewStop -> {
                Analytics.trueNativePageViewStop(
                    report.pageId,
                    report.className,
                )
            }

            else -> {
                // Other report types are not sent
            }
        }
    }
}
