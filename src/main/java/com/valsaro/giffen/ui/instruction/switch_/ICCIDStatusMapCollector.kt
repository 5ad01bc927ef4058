/*
 * Converts each error page and status response pair into an error page and ICCIDStatus pair, then
 * forwards it to the wrapped collector.
 */
package com.valsaro.giffen.ui.instruction.switch_

import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.core.esim.ICCIDStatus
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import kotlinx.coroutines.flow.FlowCollector

class ICCIDStatusMapCollector(private val collector: FlowCollector<Pair<List<ErrorPage>, ICCIDStatus>>)
    : FlowCollector<Pair<List<ErrorPage>, ICCIDStatusResponse>> {

    override suspend fun emit(value: Pair<List<ErrorPage>, ICCIDStatusResponse>) {
        val errorPage = value.first
        // Names must match exactly, including case. For example, "INSTALLED" maps to INSTALLED,
        // while "installed", null or an unknown value falls back to UNAVAILABLE.
        val iccidStatus = ICCIDStatus.values().firstOrNull { it.name == value.second.iccidStatus }
        collector.emit(
            Pair(
                errorPage,
                iccidStatus ?: ICCIDStatus.UNAVAILABLE
            )
        )
    }
}
