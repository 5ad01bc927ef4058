/*
 * Builds a new map of three fixed analytics values, keyed by FusionParam key names, on each
 * invocation.
 */
package com.valsaro.feature.commerce.domainmodule.analytics.usecase

import com.valsaro.analytics.FusionParam

class AnalyticsCoreParamsUseCase {
    operator fun invoke(): Map<String, String> {

        // A new map is made per call, so callers share no state.
        val analyticsMap = mutableMapOf<String, String>()
        with(analyticsMap) {
            put(FusionParam.PAGE_SITE_NAME.keyName, "Acme Store")
            put(FusionParam.PAGE_CHANNEL.keyName, "Shop")
            put(FusionParam.ENV_DATA_ARCHITECTURE.keyName, "NewAcmeStore")
        }
        return analyticsMap
    }
}
