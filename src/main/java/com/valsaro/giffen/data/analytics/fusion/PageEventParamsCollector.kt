/*
 * Completes the params map for a page view. Each upstream pair of map and ID is unpacked, and the
 * repository's page and user params, the fixed page fields, a page view flag and the optional
 * fields are written into that same map. The map is then logged and emitted. Later writes win on
 * key clashes, so the order of the steps sets which value is kept.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncontract.constants.TmoEdgeEventKey
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.FusionCoreParam
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import kotlinx.coroutines.flow.FlowCollector

/**
 *The collector for transforming constants, eci, and params into a single map of params for page tracking
 */
internal class PageEventParamsCollector<T>(
    private val downstream: FlowCollector<Map<String, Any>>,
    private val impl: FusionRepositoryImpl,
    private val pageChannel: String,
    private val pageSubSection: String,
    private val pageName: String,
    private val pageType: String,
    private val previousPageName: String?,
    private val campaignList: Set<String>?,
    private val campaignDisplayed: String?,
    private val extraParams: Map<String, Any>?,
    private val name: String
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val (params, eci) = value as Pair<MutableMap<String, Any>, String>
    params.putAll(impl.getPageParams() as Map<String, Any>)
    // User params are fetched with the ID from the pair. Both puts can overwrite keys the upstream
    // map already held.
    params.putAll(impl.getUserParams(eci) as Map<String, Any>)
    params[FusionParam.PAGE_CHANNEL.keyName] = pageChannel
    params[FusionParam.PAGE_SUB_SECTION.keyName] = pageSubSection
    params[FusionParam.PAGE_NAME.keyName] = pageName
    params[FusionParam.PAGE_TYPE.keyName] = pageType
    params[TmoEdgeEventKey.PAGE_VIEW.value] = 1
    previousPageName?.let {
      // Prefixes the previous name with the site name default and a pipe separator. For example,
      // "Home" becomes the site name, then " | ", then "Home".
      params[FusionParam.PAGE_PREVIOUS_PAGE_NAME.keyName] =
          FusionCoreParam.GLOBAL_SITE_NAME.defaultValue + " | " + it
    }
    campaignList?.let {
      params[FusionParam.EVENT_DETAILS_CAMPAIGN_LIST.keyName] = it
    }
    campaignDisplayed?.let {
      params[FusionParam.EVENT_DETAILS_CAMPAIGN_DISPLAYED.keyName] = it
    }
    extraParams?.let {
      // Extra params go last, so they override any key set above, including the page fields.
      params.putAll(it)
    }

    TmoLog.d("<Fusion> Name: $name, Params: $params")
    downstream.emit(params)
  }
}
