/*
 * Adapts the shared simple-screen view model for the hang-tight screen. It reports the
 * pending-request analytics event and turns successful sim swap content into the content-ready
 * state that the fragment observes.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.InspectorOrangeSimpleScreenViewModel

class HangTightViewModel(
    repository: SimSwapRepository,
) : InspectorOrangeSimpleScreenViewModel(repository) {

    override fun reportScreenRender() {
        inspectorOrangeAnalytics.reportRequestPendingScreen()
    }

    override fun handleSuccess(result: RepositoryResult.Success<SimSwapContentResponse>) {
        TmoLog.d("<InspectorOrange> result: ${result.data.hangTightConfirmation}")
        // Only the hangTightConfirmation section of the response is used, and the rest is ignored.
        mutableState.value =
            State.HangTightConfirmationContentReady(result.data.hangTightConfirmation)
    }
}
