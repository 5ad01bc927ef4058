/*
 * Turns each incoming click parameter map into a full click event. It fetches an ID, adds page and
 * user fields, then adds the widget and page values captured at construction, the event type and
 * any extras. It logs the result and forwards it.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import kotlinx.coroutines.flow.FlowCollector

class ReportClickMappingCollector(
    private val downstream: FlowCollector<Map<String, Any>>,
    private val repository: FusionRepositoryImpl,
    private val interactionAssetType: String,
    private val widgetInteraction: String,
    private val pageChannel: String,
    private val pageSubSection: String,
    private val pageName: String,
    private val eventType: String,
    private val extraParams: Map<String, Any>?,
    private val name: String,
) : FlowCollector<MutableMap<String, Any>> {
    override suspend fun emit(value: MutableMap<String, Any>) {
        val params = value
        // The ID is fetched again for every emitted map, before any field is added, because
        // getUserParams needs it.
        val ecid = repository.fetchAdobeExperienceCloudId()
        params.apply {
            putAll(repository.getPageParams() as Map<String, Any>)
            putAll(repository.getUserParams(ecid) as Map<String, Any>)
            // These fixed values are written after the page and user params, so they replace any
            // keys with the same names from those maps.
            put(FusionParam.INTERACTION_ASSET_TYPE.keyName, interactionAssetType)
            put(FusionParam.WIDGET_INTERACTION.keyName, widgetInteraction)
            put(FusionParam.PAGE_CHANNEL.keyName, pageChannel)
            put(FusionParam.PAGE_SUB_SECTION.keyName, pageSubSection)
            put(FusionParam.PAGE_NAME.keyName, pageName)
            put(FusionParam.EVENT_TYPE.keyName, eventType)
            // Extras are added last, so an extra using the event-type key overrides the value set
            // above. Null extras add nothing.
            extraParams?.let { putAll(it) }

            TmoLog.d("<Fusion> TRACK_ACTION, Name: $name, Params: $this")
        }
        // The incoming map itself is changed and forwarded; no copy is made.
        downstream.emit(params)
    }
}
