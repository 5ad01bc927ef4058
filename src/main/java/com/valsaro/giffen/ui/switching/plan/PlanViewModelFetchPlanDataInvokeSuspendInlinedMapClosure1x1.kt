/*
 * Lazily maps a flow of CreateCartResponse to a flow of cart id strings.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.cart.createcart.CreateCartResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each created cart to its id
class PlanViewModelFetchPlanDataInvokeSuspendInlinedMapClosure1x1(private val flow: Flow<CreateCartResponse>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Nothing runs until collect is called. Each collect collects the upstream flow again.
    flow.collect(
      FetchPlanDataCartIdCollector(collector)
    )
  }
}
