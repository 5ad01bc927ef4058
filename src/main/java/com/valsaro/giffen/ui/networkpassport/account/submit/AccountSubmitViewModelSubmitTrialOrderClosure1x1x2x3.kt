/*
 * Suspend function object that wraps a trial order response and IMSI pair with a Void? value into
 * an outer Pair, unchanged.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.giffen.networkpassport.order.model.TrialOrderResponse

class AccountSubmitViewModelSubmitTrialOrderClosure1x1x2x3 :
    suspend (Pair<TrialOrderResponse, String>, Void?) -> Pair<Pair<TrialOrderResponse, String>, Void?> {
    /**
     * Neither argument is read or altered. The Void? slot carries no data of its own.
     */
    override suspend operator fun invoke(result: Pair<TrialOrderResponse, String>, voidValue: Void?,
    ): Pair<Pair<TrialOrderResponse, String>, Void?> = result to voidValue
}
