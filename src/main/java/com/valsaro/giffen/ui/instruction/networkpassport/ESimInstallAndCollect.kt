/*
 * Starts the SDK eSIM installation for a reserved eSIM, then suspends collecting the view model's
 * install state, so that each callback is handled by InstallCallbackCollector and written to the
 * downstream string collector.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffen.core.aem.model.networkpassport.ESimErrors
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ESimInstallAndCollect(
    private val viewModel: ESimDownloadViewModel,
    private val activity: AppCompatActivity,
    private val reserveESimResponse: ReserveeSimResponse,
    private val transformCollector: FlowCollector<String>,
    private val npESimErrors: ESimErrors
) {
    /**
     * Returns only by throwing, such as an install failure thrown by InstallCallbackCollector or
     * cancellation by the timeout in ESimTransformCollector.
     */
    suspend fun run(): String {
        viewModel.esimRepository.installESim(
            activity,
            reserveESimResponse.matchingId,
            reserveESimResponse.smdpAddress,
            true,
            viewModel.installCallBack
        )
        // Collecting a shared flow never completes normally
        viewModel.installState.collect(
            InstallCallbackCollector(transformCollector, viewModel, npESimErrors)
        )
    }
}
