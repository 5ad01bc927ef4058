package com.valsaro.pr.mytmobile.preauthentication

import com.valsaro.coredata.config.model.PreAuthenticationConfigData
import com.valsaro.pr.androidcommon.eventbus.BusEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for events from EventBus.
 * @property controller [PreAuthController] controller to handle events
 * @property msisdn msisdn
 * @property config [PreAuthenticationConfigData]
 */
class BusEventCollector(
    private val controller: PreAuthController,
    private val msisdn: String,
    private val config: PreAuthenticationConfigData,
) : FlowCollector<BusEvent> {

    /**
     * Every event is passed through; the controller ignores names it does not match.
     */
    private fun handleEvent(event: BusEvent) = controller.handleBusEvent(event, msisdn, config)

    /**
     * Handling is synchronous, so a slow handler delays delivery of the next event to this
     * collector.
     */
    override suspend fun emit(value: BusEvent) = handleEvent(value)
}
