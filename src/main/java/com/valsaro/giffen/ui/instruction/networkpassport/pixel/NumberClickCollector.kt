/*
 * Collects Boolean click flags and, for each true value, reports a click-to-call analytics event
 * through the given view model; false values do nothing.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import kotlinx.coroutines.flow.FlowCollector

class NumberClickCollector(
    private val model: PixelDownloadViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(numberClicked: Boolean) {
        handleNumberClicked(numberClicked)
    }

    private fun handleNumberClicked(numberClicked: Boolean) {
        if (numberClicked) {
            val eSIMHelpPage = model.downloadAEMState.eSIMHelpPage
            // Before help content has loaded, the event is sent with an empty string.
            model.analyticsTroubleShootingClickToCall(eSIMHelpPage?.paragraph03LinkUrl ?: "")
        }
    }
}
