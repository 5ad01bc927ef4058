/*
 * Turns a successful sim swap content response into the eSIM confirmation state and reports an
 * analytics event when the screen renders. The repository, mutableState and
 * inspectorOrangeAnalytics all come from InspectorOrangeSimpleScreenViewModel, so this class only
 * overrides the success and render hooks.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.InspectorOrangeSimpleScreenViewModel

class ESimConfirmationViewModel(repository: SimSwapRepository) :
    InspectorOrangeSimpleScreenViewModel(repository) {

    override fun handleSuccess(result: RepositoryResult.Success<SimSwapContentResponse>) {
        // Logs each of the three content fields before they are placed into state.
        TmoLog.d("<InspectorOrange> result: ${result.data.downloadPhoneEsimProfile}")
        TmoLog.d("<InspectorOrange> result: ${result.data.downloadESimProfileMoreOptions}")
        TmoLog.d("<InspectorOrange> result: ${result.data.activationSuccess}")

        // Assigning mutableState.value publishes the new state to its observers. The pending
        // content and instructions come from the download profile fields, and the success content
        // comes from activationSuccess.
        mutableState.value = State.ESimConfirmationContentReady(
            pendingContent = result.data.downloadPhoneEsimProfile,
            pendingInstructions = result.data.downloadESimProfileMoreOptions,
            successContent = result.data.activationSuccess
        )
    }

    override fun reportScreenRender() {
            // Sends the eSIM instructions screen analytics event.
            inspectorOrangeAnalytics.reportESIMInstructionsScreen()
    }
}
