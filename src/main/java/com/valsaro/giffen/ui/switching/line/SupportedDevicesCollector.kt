/*
 * Flow collector that receives each supported-devices response and hands its phone model list to
 * the view model. A debug log line is written only for non-empty lists.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.device.dto.SupportedDevicesResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class SupportedDevicesCollector(
    private val model: SecondaryLineInfoViewModel
) : FlowCollector<SupportedDevicesResponseDto> {
    override suspend fun emit(value: SupportedDevicesResponseDto) {
        collectSupportedDevices(value)
    }

    private fun collectSupportedDevices(dto: SupportedDevicesResponseDto) {
        val phoneModelList = dto.phoneModelList
        phoneModelList
            .takeIf { it.isNotEmpty() }
            ?.let { TmoLog.d("getSupportedDevices() success: $dto")
            }
        // The list is forwarded even when it is empty, so the view model also receives empty
        // results.
        model.updateSupportedDevices(phoneModelList)
    }
}
