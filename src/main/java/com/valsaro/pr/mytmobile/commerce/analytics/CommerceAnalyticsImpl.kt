/*
 * Adapts the commerce analytics interface onto an asynchronous fusion reporter: actions pass
 * straight through, while page reports take their name, channel and subsection from keys in the
 * value map.
 */
package com.valsaro.pr.mytmobile.commerce.analytics

import com.valsaro.feature.commerce.domainmodule.analytics.ICommerceAnalytics
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam

class CommerceAnalyticsImpl(
    private val asyncFusionReporter: AsyncFusionReporter,
) : ICommerceAnalytics {
    override fun reportAction(
        actionName: String,
        values: Map<String, Any>?,
    ) {
        asyncFusionReporter.reportAction(
            name = actionName,
            extraParams = values,
        )
    }

    override fun reportPage(
        pageName: String,
        values: Map<String, Any>?,
    ) {
        asyncFusionReporter.reportPage(
            name = values?.get(FusionParam.PAGE_NAME.keyName).toString(),
            channel = values?.get(FusionParam.PAGE_CHANNEL.keyName).toString(),
            subSection = values?.get(FusionParam.PAGE_SUB_SECTION.keyName).toString(),
            pageName = pageName,
            pageType = "",
            extraParams = values,
        )
    }
}
