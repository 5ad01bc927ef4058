/*
 * Collector that turns each pair of response and content into a view model state and writes it to
 * stateData.
 */
package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.coredata.search.model.SearchQueryResponse
import kotlinx.coroutines.flow.FlowCollector

class GetDataCollector(private val vm: CategoryPageVM) :
    FlowCollector<Pair<SearchQueryResponse?, SearchContent>> {
    override suspend fun emit(value: Pair<SearchQueryResponse?, SearchContent>) {
        if (value.first != null) {
            // The !! cannot fail, because the null check above reads the same pair value.
            vm.stateData.value = vm.parseData(response = value.first!!, content = value.second)
        } else {
            // A null response means there are no stored results yet.
            vm.stateData.value = CategoryPageVM.State.RefreshNeeded
        }
    }

}
