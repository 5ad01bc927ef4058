/*
 * A cold Flow: each collect call collects the upstream again and passes its values through a new
 * ESimErrorStatusMapCollector, so upstream errors reach whoever called collect.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import com.valsaro.giffen.core.aem.model.networkpassport.ESimErrors
import com.valsaro.giffen.core.esim.ICCIDStatus
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each error/status-response pair to the matching [ICCIDStatus].
 */
class ESimErrorStatusMapFlow(
    private val upstream: Flow<Pair<ESimErrors, ICCIDStatusResponse>>
) : Flow<Pair<ESimErrors, ICCIDStatus>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<ESimErrors, ICCIDStatus>>
    ) {
        upstream.collect(
            ESimErrorStatusMapCollector(collector)
        )
    }
}
