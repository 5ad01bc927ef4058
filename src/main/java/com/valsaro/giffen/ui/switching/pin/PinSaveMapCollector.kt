/*
 * Turns each cart id into the addSecurityPin response flow, sending the pin currently typed in
 * pinTextFieldState, and forwards that flow to the outer collector.
 */
package com.valsaro.giffen.ui.switching.pin

import com.valsaro.giffen.core.pin.SecurityPinRequest
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each cart id to the addSecurityPin response flow and hands it to the outer collector. */
class PinSaveMapCollector(
    private val collector: FlowCollector<Flow<Unit>>,
    private val model: PinViewModel
) : FlowCollector<String?> {

    override suspend fun emit(cartId: String?) {
        // A null cart id throws NullPointerException before any repository call is made.
        val it = cartId ?: throw NullPointerException("CartId cannot be NULL!")
        val response = model.dabRepository.addSecurityPin(
            it,
            SecurityPinRequest(model.pinViewState.pinTextFieldState.text)
        )
            .fetchDabResData()
        // A null result from fetchDabResData also throws NullPointerException instead of emitting.
        collector.emit(response ?: throw NullPointerException("CartId cannot be NULL!"))
    }

}
