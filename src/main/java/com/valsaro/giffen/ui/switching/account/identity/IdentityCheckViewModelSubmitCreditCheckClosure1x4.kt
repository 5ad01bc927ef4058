package com.valsaro.giffen.ui.switching.account.identity

import kotlinx.coroutines.flow.FlowCollector

// Clears the checking flag on the view state when the credit check flow fails
class IdentityCheckViewModelSubmitCreditCheckClosure1x4(private val model: IdentityCheckViewModel) :
    suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    /**
     * The collector and the error are unused; every failure has the same effect, so no partial
     * state is left behind.
     */
    override suspend operator fun invoke(collector: FlowCollector<Unit>, e: Throwable?) {
        // copy keeps every other field of the view state and changes only checkingCredit.
        model.identityCheckViewState = model.identityCheckViewState.copy(isCheckingCredit = false)
    }

}
