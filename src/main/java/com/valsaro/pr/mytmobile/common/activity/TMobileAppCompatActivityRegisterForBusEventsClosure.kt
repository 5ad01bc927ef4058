/*
 * Wraps one activity as a (BusEvent) -> Unit function, so each event it receives goes straight to
 * that activity's handleBusEvent.
 */
package com.valsaro.pr.mytmobile.common.activity

import com.valsaro.pr.androidcommon.eventbus.BusEvent

/**
 * Forwards bus events to [TMobileAppCompatActivity.handleBusEvent].
 */
internal class TMobileAppCompatActivityRegisterForBusEventsClosure(private val receiver: TMobileAppCompatActivity) : (BusEvent) -> Unit {
    override fun invoke(busEvent: BusEvent) = receiver.handleBusEvent(busEvent)
}
