/*
 * Turns one AnalyticsReport into Analytics calls, and runs as a suspend function that takes a
 * CoroutineScope. invoke switches on the report's subtype and passes that subtype's fields to the
 * matching Analytics event. A card click that carries metadata also sends an event through the
 * model's pegaRepository, and waits for that flow to finish. Page view stops, icon clicks and
 * button clicks send nothing.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.coredata.pega.PegaEvent
import com.valsaro.coredata.pega.PegaEventType
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.extensions.toJsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * The model is read only for its pegaRepository, and only in the card-click branch.
 */
internal class CardViewModelReportAnalyticsClosure(
    private val report: AnalyticsReport,
    private val model: CardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (report) {
            is AnalyticsReport.CardClick -> {
                with(report) {
                    Analytics.cardClickEvent(
                        controlName, elementLocation, cardId, pageId, variantID, pageDestination,
                        className
                    )
                    // The event is sent only when both dynamicAttributes and its pegaMetaData are
                    // non-null, so a card click without metadata reaches Analytics alone. The
                    // metadata is sent as a JSON string.
                    dynamicAttributes?.pegaMetaData?.let { pegaMetaData ->
                        val pegaEvent = PegaEvent(
                            customerEventType = PegaEventType.Clicked,
                            pegaMetaData = pegaMetaData.toJsonObject().toString()
                        )
                        // collect suspends invoke until the repository flow completes, so the
                        // caller's coroutine waits for the send. Exceptions thrown upstream of
                        // catch go to its handler instead of out of invoke.
                        model.pegaRepository.sendPegaCardClickEvent(pegaEvent)
                            .catch(CardViewModelReportAnalyticsClosure1x1x1())
                            .collect(ReportAnalyticsCollector.instance)
                    }
                }
            }
            is AnalyticsReport.LinkClick -> with(report) {
                Analytics.linkClickEvent(
                    controlName, elementLocation, pageId, pageDestination, className
                )
            }
            is AnalyticsReport.PageViewStart -> with(report) {
                Analytics.trueNativePageViewStart(pageId, className)
            }
            is AnalyticsReport.SwitchClick -> with(report) {
                Analytics.switchClickEvent(
                    controlName,
                    elementLocation,
                    state,
                    pageId,
                    null,
                    className
                )
            }
            is AnalyticsReport.ContentView -> with(report) {
                // Named arguments here: the card id and render uuid identify the viewed content.
                Analytics.contentViewEvent(
                    pageId = pageId,
                    cardId = cardId,
                    cardRenderUuid = cardRenderUuid,
                    variantId = variantID,
                    campaignId = campaignId,
                    componentId = className
                )
            }
            is AnalyticsReport.TabClick -> with(report) {
                // Unlike linkClickEvent, this call takes null as its third argument and puts
                // pageId last, after className.
                Analytics.tabClickEvent(
                    controlName, elementLocation, null, pageDestination, className,
                    pageId
                )
            }
            // These report types are not sent to analytics here
            is AnalyticsReport.PageViewStop,
            is AnalyticsReport.IconClick,
            is AnalyticsReport.ButtonClick -> {
            }
        }
    }
}
