/*
 * Collector that turns each status response's text into an ICCIDStatus and sends the error content
 * with that status downstream, one emit for each value received.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import com.valsaro.giffen.core.aem.model.networkpassport.ESimErrors
import com.valsaro.giffen.core.esim.ICCIDStatus
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import kotlinx.coroutines.flow.FlowCollector

class ESimErrorStatusMapCollector(
    private val collector: FlowCollector<Pair<ESimErrors, ICCIDStatus>>
) : FlowCollector<Pair<ESimErrors, ICCIDStatusResponse>> {
    /**
     * Matching is exact and case-sensitive against enum names, so "installed" also maps to
     * UNAVAILABLE.
     */
    override suspend fun emit(value: Pair<ESimErrors, ICCIDStatusResponse>) {
        // Unknown status names fall back to UNAVAILABLE
        val icciidStatus = value.second.iccidStatus.let { status ->
            ICCIDStatus.values().find { it.name == status } ?: ICCIDStatus.UNAVAILABLE
        }
        val pair = Pair(value.first, icciidStatus)
        collector.emit(pair)
    }
}
