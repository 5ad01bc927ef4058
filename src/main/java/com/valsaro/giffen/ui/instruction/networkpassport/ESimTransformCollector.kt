/*
 * Bridges the reservation to installation: for each emitted pair of AEM error texts and reserve
 * response, it runs the install-and-collect step under a timeout and passes results on to the
 * downstream string collector.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffen.core.aem.model.networkpassport.ESimErrors
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.FlowCollector

internal class ESimTransformCollector(
    private val viewModel: ESimDownloadViewModel,
    private val activity: AppCompatActivity,
    private val collector: FlowCollector<String>
) : FlowCollector<Pair<ESimErrors, ReserveeSimResponse>> {
    override suspend fun emit(value: Pair<ESimErrors, ReserveeSimResponse>) {
        val eManPairs = value.first
        val reserveESimResponse = value.second
        // 180000 ms is three minutes; past that, withTimeout throws TimeoutCancellationException.
        withTimeout(180000L) {
            ESimInstallAndCollect(viewModel, activity, reserveESimResponse, collector, eManPairs).run()
        }
    }
}
