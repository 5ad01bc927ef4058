package com.valsaro.giffen.ui.instruction.networkpassport.samsung

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Track esim downloading when the lifecycle is resumed and the full screen error is not showing
 * */
internal class SamsungDownloadScreenSamsungDownloadScreenClosure6x5(
    private val lifecycleState: State<Lifecycle.Event>,
    private val viewModel: SamsungDownloadViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Logs only while resumed and with no full screen error showing, so an error screen does
        // not count as downloading.
        if (lifecycleState.value == Lifecycle.Event.ON_RESUME && !viewModel.fullScreenErrorState.onShow) {
            viewModel.analyticsESimDownloading()
        }
    }
}
