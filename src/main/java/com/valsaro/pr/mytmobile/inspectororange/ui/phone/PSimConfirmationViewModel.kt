/*
 * Turns a successful sim-swap content result into the pSIM confirmation state, and sends the pSIM
 * update confirmation screen analytics event when the screen renders; all other behaviour comes
 * from the base view model.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.InspectorOrangeSimpleScreenViewModel

class PSimConfirmationViewModel(repository: SimSwapRepository) : InspectorOrangeSimpleScreenViewModel(repository) {
    override fun handleSuccess(result: RepositoryResult.Success<SimSwapContentResponse>) {
        TmoLog.d("<InspectorOrange> result: ${result.data.pSimAlmostDone}")
        TmoLog.d("<InspectorOrange> result: ${result.data.activationSuccess}")
        // The state carries pSimAlmostDone first and activationSuccess second, the same two fields
        // logged above.
        mutableState.value =
            State.PSimConfirmationContentReady(result.data.pSimAlmostDone, result.data.activationSuccess)
    }

    override fun reportScreenRender() = inspectorOrangeAnalytics.reportPSIMUpdateConfirmationScreen()
}
