/*
 * Builds the analytics event for loading the store search modal and sends it to commerceAnalytics
 * as an action event. The invoke method puts the core parameters, the common page parameters and
 * the modal search keys into one map in that order, so the modal keys win on any clash.
 */
package com.valsaro.feature.commerce.domainmodule.analytics.aal

import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalyticsFusion
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase

@StabilityInferred(parameters = 1)
class StoreAnalyticsEventsManager(
    private val coreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val commonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics,
) {

    /**
     * The search flag is always "1". The null-search flag is added only when no store was found,
     * and the store search label is fixed text.
     */
    private fun buildSearchModalParams(modalName: String, isSearchFound: Boolean): Map<String, Any> {

        val map: MutableMap<String, Any> = LinkedHashMap()

        map[FusionParam.EVENT_DETAILS_MODAL_NAME.keyName] = modalName

        map[FusionParam.EVENT_DETAILS_SEARCH.keyName] = "1"
        if (!isSearchFound) {
            map[FusionParam.EVENT_DETAILS_NULL_SEARCH.keyName] = "1"
        }

        map[FusionParam.EVENT_STORE_SEARCH.keyName] = "BOPIS Store Search Freeform Text Entry"

        return map
    }

    fun invokeSearchStoreModalLoadEvent(
        subSection: String,
        pageFlow: String,
        pageName: String,
        modalName: String,
        isSearchFound: Boolean
    ) {
        val map = mutableMapOf<String, Any>()
        map.putAll(coreParamsUseCase.invoke())
        map.putAll(commonParamsUseCase.getCommonPageParamsMap(subSection, pageFlow, pageName))
        map.putAll(buildSearchModalParams(modalName, isSearchFound))

        commerceAnalytics.trackCommerceFusionEvent(pageName, CommerceAnalyticsFusion.EventType.ACTION, map)
    }

}
