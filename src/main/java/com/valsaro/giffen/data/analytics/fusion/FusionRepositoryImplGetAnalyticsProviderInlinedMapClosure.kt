/*
 * Maps a GiffenConfig flow to an analytics provider flow lazily: each collection collects the
 * source, and GetAnalyticsProviderMapper emits one provider per config received.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.valsaro.giffen.core.config.model.GiffenConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FusionRepositoryImplGetAnalyticsProviderInlinedMapClosure(
    private val flow: Flow<GiffenConfig>,
    private val impl: FusionRepositoryImpl
) : Flow<TmoAnalyticsProvider> {
    override suspend fun collect(collector: FlowCollector<TmoAnalyticsProvider>) {
        flow.collect(GetAnalyticsProviderMapper(collector, impl))
    }
}
