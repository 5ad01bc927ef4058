/*
 * Suspend function object that takes a collector and a non-null Throwable and passes that
 * throwable to the view model's onFullScreenErrorPage. It never emits a value.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

class AccountSubmitViewModelGetAEMContentClosure1x3(private val viewModel: AccountSubmitViewModel) :
    suspend (FlowCollector<Pair<NetworkPassAEMContent, SwitchAEMContent>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Pair<NetworkPassAEMContent, SwitchAEMContent>>,
        e: Throwable
    ) {
        // The throwable is passed on as a named argument. The collector stays untouched, so no
        // fallback value reaches downstream.
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
