/*
 * Suspend function object that takes a collector and a nullable Throwable and calls onLoading with
 * false. It is the counterpart to the onLoading(true) call in Closure1x2.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

class AccountSubmitViewModelGetAEMContentClosure1x4(private val viewModel: AccountSubmitViewModel) :
    suspend (FlowCollector<Pair<NetworkPassAEMContent, SwitchAEMContent>>, Throwable?) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Pair<NetworkPassAEMContent, SwitchAEMContent>>,
        e: Throwable?
    ) {
        // e is never read, so a null or non-null throwable ends in the same single call.
        viewModel.onLoading(false)
    }
}
