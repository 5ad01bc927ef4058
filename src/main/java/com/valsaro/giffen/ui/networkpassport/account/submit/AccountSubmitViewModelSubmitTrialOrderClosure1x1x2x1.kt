/*
 * Suspend function object that pairs a Void? value with a non-null order id and request pair,
 * returning both as given.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest

class AccountSubmitViewModelSubmitTrialOrderClosure1x1x2x1 :
    suspend (Void?, Pair<String, OrderStatusRequest>) -> Pair<Void?, Pair<String, OrderStatusRequest>> {
    /**
     * java.lang.Void has no public constructor, so the first slot normally carries null.
     */
    override suspend operator fun invoke(
        voidValue: Void?,
        orderPair: Pair<String, OrderStatusRequest>,
    ): Pair<Void?, Pair<String, OrderStatusRequest>> = voidValue to orderPair
}
