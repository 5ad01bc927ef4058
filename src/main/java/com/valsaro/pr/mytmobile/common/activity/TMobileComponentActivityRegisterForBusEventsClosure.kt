package com.valsaro.pr.mytmobile.common.activity

import com.valsaro.pr.androidcommon.eventbus.BusEvent

/**
 * Bound function reference to [TMobileComponentActivity.handleBusEvent], used when registering for bus events.
 */
internal class TMobileComponentActivityRegisterForBusEventsClosure(component: Any) : (BusEvent) -> Unit {

    private val receiver: Any = component

    /**
     * The receiver is whatever was passed as component; the cast fails with ClassCastException
     * unless it is a TMobileComponentActivity, so only activities of that type may be bound.
     */
    override fun invoke(p0: BusEvent) {
        (receiver as TMobileComponentActivity).handleBusEvent(p0)
    }
}
