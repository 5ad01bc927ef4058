/*
 * Flow collector that copies each emitted content pair onto the view model. emit hands the pair to
 * onAemContentLoaded, which stores the account submit screen, the error page and the critical
 * error cases, then refreshes the submit state.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class AemContentCollector(private val viewModel: AccountSubmitViewModel) :
    FlowCollector<Pair<NetworkPassAEMContent, SwitchAEMContent>> {
    suspend fun onAemContentLoaded(pair: Pair<NetworkPassAEMContent, SwitchAEMContent>) {
        TmoLog.d("Fetch aemContent: ${pair.first}, errorPageAEMContent: ${pair.second}")
        viewModel.aemContent = pair.first.accountSubmitScreen
        viewModel.errorPageAEMContent = pair.second.errorPage
        viewModel.extraPages = pair.second.criticalErrorCases
        // copy keeps the other state fields. loadPrevOrderStatus is true only when a trial order
        // id is already stored, otherwise false.
        viewModel.setAccountSubmitState(
            viewModel.accountSubmitState.copy(
                loadPrevOrderStatus = viewModel.prospectFactRepository.getTrialOrderId() != null
            )
        )
    }

    /**
     * Each emission overwrites the same view model fields, so the last pair collected wins.
     */
    override suspend fun emit(value: Pair<NetworkPassAEMContent, SwitchAEMContent>) {
        onAemContentLoaded(value)
    }
}
