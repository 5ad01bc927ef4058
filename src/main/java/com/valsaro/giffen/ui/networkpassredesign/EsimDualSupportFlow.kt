/*
 * Turns a stream of network type responses into a stream of Unit, one item per response with dual
 * eSIM support, by collecting the source through an EsimDualSupportCollector.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.CommonErrorAEMModel
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.NetworkTypeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class EsimDualSupportFlow(
    private val source: Flow<NetworkTypeResponse>,
    private val viewModel: EligibleCheckViewModel,
    private val commonErrorAEMModel: Ref.ObjectRef<CommonErrorAEMModel?>,
) : Flow<Unit> {
    /**
     * Each collect starts a new collection of the source. An error thrown by the collector ends
     * that collection.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            EsimDualSupportCollector(collector, viewModel, commonErrorAEMModel)
        )
    }
}
