/*
 * Suspend function object that takes a flow collector, calls the view model's onLoading with true
 * and never emits a value.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

class AccountSubmitViewModelGetAEMContentClosure1x2(private val viewModel: AccountSubmitViewModel) :
    suspend (FlowCollector<Pair<NetworkPassAEMContent, SwitchAEMContent>>) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Pair<NetworkPassAEMContent, SwitchAEMContent>>
    ) {
        // The collector is not used, so nothing is sent downstream from here.
        viewModel.onLoading(true)
    }
}
