/*
 * Defines the contract a SwitchButton delegates to: the initial checked state, toggle handling,
 * and event bus listener registration tied to attach and detach.
 */
package com.valsaro.cardengine.template.customview.switchview

import androidx.annotation.Keep

import com.valsaro.pr.androidcommon.eventbus.BusEvent

@Keep
abstract class SwitchHandler(var switchButton: SwitchButton) {
    abstract fun addEventBusListener()
    abstract fun removeEventBusListener()
    abstract fun handleBusEvent(busEvent: BusEvent?)
    abstract fun executeToggleAction(isChecked: Boolean)
    abstract fun shouldCheckSwitch() : Boolean
}
