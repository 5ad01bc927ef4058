/*
 * Copies a stored trade-in device with a new list of questions attached.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion

internal class TradeInDeviceWithQuestions(
    private val device: TradeInDevice,
) : (List<TradeInQuestion>) -> TradeInDevice {
    /**
     * The list replaces the old questions outright, so an empty list leaves the copy with no
     * questions.
     */
    override operator fun invoke(questions: List<TradeInQuestion>) = device.copy(
        questions = questions,
    )
}
