/*
 * Handles a failed supported devices flow by logging the exception message only. Nothing is
 * emitted and the view model is not touched.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.device.dto.SupportedDevicesResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

// Logs a failure of the supported devices request.
internal class SecondaryLineInfoViewModelGetSupportedDevicesClosure1x1 :
    suspend (FlowCollector<SupportedDevicesResponseDto>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SupportedDevicesResponseDto>, e: Throwable) {
        // If the throwable has no message, the log shows null.
        TmoLog.e("Giffen getSupportedDevices() exception=${e.message}")
    }
}
