/*
 * Turns a flow of error pages and raw status responses into a flow of error pages and ICCIDStatus
 * values. Each collect starts a new upstream collection through an ICCIDStatusMapCollector.
 */
package com.valsaro.giffen.ui.instruction.switch_

import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.core.esim.ICCIDStatus
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ICCIDStatusFlow(private val flow: Flow<Pair<List<ErrorPage>, ICCIDStatusResponse>>)
    : Flow<Pair<List<ErrorPage>, ICCIDStatus>> {

    override suspend fun collect(collector: FlowCollector<Pair<List<ErrorPage>, ICCIDStatus>>) {
        flow.collect(ICCIDStatusMapCollector(collector))
    }
}
