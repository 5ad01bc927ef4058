/*
 * Builds and sends one analytics event for the decline-protection modal loading. It merges core
 * params, then page params for the given section, flow and page, then two modal keys into one map,
 * and tracks that map under the page name.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase

class DeclineProtectionPlanAnalyticsUseCase(
    private val analyticsCoreParamsUseCase: AnalyticsCoreParamsUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val commerceAnalytics: CommerceAnalytics,
) {

    operator fun invoke(
        subSection: String,
        pageFlow: String,
        pageName: String,
    ) {
        val map = mutableMapOf<String, String>()
        map.putAll(analyticsCoreParamsUseCase())
        // A later putAll replaces entries with the same key, so page params override core params.
        map.putAll(
            analyticsCommonParamsUseCase.getCommonPageParamsMap(
                subSection = subSection,
                pageFlow = pageFlow,
                pageName = pageName,
            )
        )

        // These are set after both merges, so they win over any earlier entry with the same key.
        map[FusionParam.EVENT_DETAILS_MODAL_NAME.keyName] = "Decline Protection?"
        map[FusionParam.EVENT_DETAILS_MODAL_LOAD.keyName] = "1"

        commerceAnalytics.trackCommerceFusionEvent(name = pageName, builder = map)
    }
}
