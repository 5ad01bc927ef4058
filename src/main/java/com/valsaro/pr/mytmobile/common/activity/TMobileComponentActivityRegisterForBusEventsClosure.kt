package com.valsaro.pr.mytmobile.common.activity

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference to [TMobileComponentActivity.handleBusEvent], used when registering for bus events.
 */
internal class TMobileComponentActivityRegisterForBusEventsClosure(component: Any) :
    FunctionReferenceImpl(
        1,
        component,
        TMobileComponentActivity::class.java,
        "handleBusEvent",
        "handleBusEvent(Lcom/valsaro/pr/androidcommon/eventbus/BusEvent;)V",
        0
    ), Function1<BusEvent, Unit> {

    /**
     * The receiver is whatever was passed as component; the cast fails with ClassCastException
     * unless it is a TMobileComponentActivity, so only activities of that type may be bound.
     */
    override fun invoke(p0: BusEvent) {
        (receiver as TMobileComponentActivity).handleBusEvent(p0)
    }
}
