/*
 * Shaped as a flow completion action: it ignores the cause, so loading is switched off whether
 * contact-info collection ended normally or with an error.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingAddressInfoViewModelInitializeAddressInfoClosure1x6(private val viewModel: SwitchingAddressInfoViewModel) :
    suspend (FlowCollector<TrialContactInfoResponse>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TrialContactInfoResponse>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
