/*
 * Suspend function object that packs a nullable trial order id and a nullable OrderStatusRequest,
 * unchanged, into a Pair.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest

class AccountSubmitViewModelSubmitTrialOrderClosure1x1x1 :
    suspend (String?, OrderStatusRequest?) -> Pair<String?, OrderStatusRequest?> {
    /**
     * Either value or both may be null. The body never suspends.
     */
    override suspend operator fun invoke(
        trialOrderId: String?,
        request: OrderStatusRequest?,
    ): Pair<String?, OrderStatusRequest?> = trialOrderId to request
}
