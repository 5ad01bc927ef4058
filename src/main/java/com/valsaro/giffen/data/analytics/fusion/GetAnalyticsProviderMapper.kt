/*
 * Turns each received GiffenConfig into a TmoAnalyticsProvider backed by an Adobe SDK provider
 * built from the validated Adobe config, then emits it downstream.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusionadobeprovider.TmoAdobeSdkProvider
import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.valsaro.giffen.core.config.model.GiffenConfig
import kotlinx.coroutines.flow.FlowCollector

class GetAnalyticsProviderMapper(
    private val collector: FlowCollector<TmoAnalyticsProvider>,
    private val impl: FusionRepositoryImpl
) : FlowCollector<GiffenConfig> {
    override suspend fun emit(value: GiffenConfig) {
        val config = value
        val tmoAdobeSdkProvider = TmoAdobeSdkProvider(
            impl.context,
            impl.validateAdobeConfig(config.fusionAdobeConfig),
        )
        // Only the Adobe provider is supplied; the remaining three provider arguments are passed
        // as null.
        val provider = TmoAnalyticsProvider(
            impl.context,
            tmoAdobeSdkProvider,
            null,
            null,
            null,
        )
        collector.emit(provider)
    }
}
