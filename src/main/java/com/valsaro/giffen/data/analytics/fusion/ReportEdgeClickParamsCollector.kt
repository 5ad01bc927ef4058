/*
 * Builds the parameter map for an edge click by filling each incoming map in place. It adds page
 * params, user params for a freshly fetched cloud ID, the click-specific fields and then
 * extraParams, logs the map and emits it downstream. Unlike the action chain, this collector
 * fetches the ID itself rather than receiving it from an earlier step.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import kotlinx.coroutines.flow.FlowCollector

/** Adds core, user and click params to each map, logs it and emits it downstream. */
class ReportEdgeClickParamsCollector<T>(
    private val downstream: FlowCollector<Map<String, Any>>,
    private val impl: FusionRepositoryImpl,
    private val interactionAssetType: String?,
    private val widgetInteraction: String?,
    private val pageChannel: String,
    private val pageSubSection: String,
    private val pageName: String,
    private val eventDetailsEventsSearch: String?,
    private val eventType: String?,
    private val widgetName: String?,
    private val eventDetailsZipCode: String?,
    private val eventClickToAction: String?,
    private val eventDetailsMessage: String?,
    private val eventDetailsError: String?,
    private val interactionToolName: String?,
    private val eventDetailsEventsToolStart: String?,
    private val eventDetailsEventsToolComplete: String?,
    private val interactionEvent: String?,
    private val extraParams: Map<String, Any>?,
    private val actionName: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The map is mutated and re-emitted as the same object rather than copied.
        val params = value as MutableMap<String, Any>
        // The ID is fetched on every emission and used only for the user params on the next lines.
        val cloudId = impl.fetchAdobeExperienceCloudId()
        params.putAll(impl.getPageParams() as Map<String, Any>)
        params.putAll(impl.getUserParams(cloudId) as Map<String, Any>)

        // A null optional field is skipped and leaves any earlier value for that key in place. A
        // non-null field overwrites a key of the same name set by the page or user params.
        interactionAssetType?.let { params[FusionParam.INTERACTION_ASSET_TYPE.keyName] = it }
        widgetInteraction?.let { params[FusionParam.WIDGET_INTERACTION.keyName] = it }
        // The three page fields are always written and replace any same-named keys that came from
        // getPageParams.
        params[FusionParam.PAGE_CHANNEL.keyName] = pageChannel
        params[FusionParam.PAGE_SUB_SECTION.keyName] = pageSubSection
        params[FusionParam.PAGE_NAME.keyName] = pageName
        eventDetailsEventsSearch?.let { params[FusionParam.EVENT_DETAILS_EVENTS_SEARCH.keyName] = it }
        eventType?.let { params[FusionParam.EVENT_TYPE.keyName] = it }
        widgetName?.let { params[FusionParam.WIDGET_NAME.keyName] = it }
        eventDetailsZipCode?.let { params[FusionParam.EVENT_DETAILS_ZIP_CODE.keyName] = it }
        eventClickToAction?.let { params[FusionParam.EVENT_CLICK_TO_ACTION.keyName] = it }
        eventDetailsMessage?.let { params[FusionParam.EVENT_DETAILS_MESSAGE.keyName] = it }
        eventDetailsError?.let { params[FusionParam.EVENT_DETAILS_ERROR.keyName] = it }
        interactionToolName?.let { params[FusionParam.INTERACTION_TOOL_NAME.keyName] = it }
        eventDetailsEventsToolStart?.let { params[FusionParam.EVENT_DETAILS_EVENTS_TOOL_START.keyName] = it }
        eventDetailsEventsToolComplete?.let { params[FusionParam.EVENT_DETAILS_EVENTS_TOOL_COMPLETE.keyName] = it }
        interactionEvent?.let { params[FusionParam.INTERACTION_EVENT.keyName] = it }
        // This is applied last, so extraParams override every key set above; an EVENT_TYPE entry
        // in extraParams replaces eventType, for example.
        extraParams?.let { params.putAll(it) }

        // The debug log prints the whole map, including the user params.
        TmoLog.d("<Fusion> TRACK_ACTION, Name: $actionName, Params: $params")
        downstream.emit(params)
    }
}
