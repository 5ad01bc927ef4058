/*
 * Adapts the shared simple-screen view model to the physical-SIM reminder. It reports that
 * screen's analytics event and turns a successful SIM-swap content result into the one state the
 * fragment renders as ready.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import com.valsaro.coredata.inspectororange.model.SimSwapContentResponse
import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.entities.InspectorOrangeSimpleScreenViewModel

class YouNeedPhysicalSimViewModel(repository: SimSwapRepository) :
    InspectorOrangeSimpleScreenViewModel(repository) {

    override fun reportScreenRender() {
        inspectorOrangeAnalytics.reportPhysicalSIMReminderScreen()
    }

    override fun handleSuccess(result: RepositoryResult.Success<SimSwapContentResponse>) {
        TmoLog.d("<InspectorOrange> result: ${result.data.needPhysicalSIM}")
        // Only the needPhysicalSIM part of the response is kept, and the fragment fills its views
        // from it.
        mutableState.value = State.NeedPhysicalSIMContentReady(result.data.needPhysicalSIM)
    }
}
