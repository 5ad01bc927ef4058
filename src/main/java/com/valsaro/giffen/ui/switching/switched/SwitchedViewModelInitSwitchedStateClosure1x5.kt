/*
 * Pairs an order-status response with its switch content, so a two-argument combiner can send both
 * downstream as one value.
 */
package com.valsaro.giffen.ui.switching.switched

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse

internal class SwitchedViewModelInitSwitchedStateClosure1x5 :
    suspend (OrderStatusResponse, SwitchAEMContent) -> Pair<OrderStatusResponse, SwitchAEMContent> {

    override suspend fun invoke(
        response: OrderStatusResponse,
        content: SwitchAEMContent
    ): Pair<OrderStatusResponse, SwitchAEMContent> = response to content
}
