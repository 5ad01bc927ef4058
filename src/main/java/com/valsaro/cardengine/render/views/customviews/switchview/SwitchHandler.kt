package com.valsaro.cardengine.render.views.customviews.switchview

import androidx.annotation.Keep

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.pr.androidcommon.eventbus.BusEvent

/**
 * Native handling of a rendered card's switch: the client sets one on a [SwitchButton], which reads
 * its checked state from [shouldCheckSwitch] when attached and hands it each toggle.
 */
@Keep
abstract class SwitchHandler(var switchButton: SwitchButton) {
    abstract fun addEventBusListener()
    abstract fun removeEventBusListener()
    abstract fun handleBusEvent(busEvent: BusEvent?)
    abstract fun executeToggleAction(ctaId: String, card: CeCard, isChecked: Boolean)
    abstract fun shouldCheckSwitch(): Boolean
}
