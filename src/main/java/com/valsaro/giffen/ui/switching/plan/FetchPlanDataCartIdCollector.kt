/*
 * Adapts a String collector so it accepts CreateCartResponse values, passing on only each
 * response's cartId, in arrival order.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.cart.createcart.CreateCartResponse
import kotlinx.coroutines.flow.FlowCollector

class FetchPlanDataCartIdCollector(private val collector: FlowCollector<String>) : FlowCollector<CreateCartResponse> {
  override suspend fun emit(value: CreateCartResponse) {
    collector.emit(value.cartId)
  }
}
