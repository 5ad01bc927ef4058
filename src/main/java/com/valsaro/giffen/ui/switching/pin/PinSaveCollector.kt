/*
 * Handles each successful emission of the pin-save flow by recording the created pin through
 * paymentInfoRepository, then asking the model to navigate to the hub.
 */
package com.valsaro.giffen.ui.switching.pin

import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class PinSaveCollector(private val model: PinViewModel) : FlowCollector<Unit> {

    override suspend fun emit(unit: Unit) {
        navigateToHub(unit)
    }

    private suspend fun navigateToHub(unit: Unit) {
        TmoLog.d("Giffen addSecurityPin() success and go to HUB")
        model.paymentInfoRepository.saveTmoPinCreated(true)
        model.navigateToHub()
    }

}
