/*
 * Builds the flow that pairs the switch content's error pages with the status response for the
 * reserved eSIM's ICCID, for later mapping to an ICCIDStatus.
 */
package com.valsaro.giffen.ui.instruction.switch_

import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

class CheckESIMDownloadStatusMapper(private val viewModel: ESimDownloadViewModel) {

    /*
    * Zips the 'error_page' list of the switch AEM content with the ICCID status
    * fetched for the reserved eSIM.
    *
    * @return Flow<Pair<List<ErrorPage>, ICCIDStatusResponse>>
    * */
    suspend operator fun invoke(pair: Pair<SwitchAEMContent, ReserveeSimResponse>)
    : Flow<Pair<List<ErrorPage>, ICCIDStatusResponse>> {
        // flowOf emits the list once, and zip ends when either flow ends, so at most one pair is
        // produced.
        val errorFlow = flowOf(pair.first.errorPage)
        // The ICCID comes from the reserve response in the pair's second element.
        val statusFlow = viewModel.esimRepository.getICCIDStatus(pair.second.iccid)
        val apiDataFlow = statusFlow.fetchDabResData()
        // The error pages are carried alongside the status so that later stages can pick the
        // matching error content.
        return errorFlow.zip(apiDataFlow) { errorPages, iccidStatus -> errorPages to iccidStatus }
    }
}
