/*
 * Ties the card-engine switch to the locally stored pre-auth permission flag. A toggle writes the
 * flag straight away, and the stored flag sets the checked state. No bus events are handled.
 */
package com.valsaro.pr.mytmobile.cardengine.customview.switchview

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButton
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.preferences.shared.PreAuthPreferences

class PreAuthSwitchHandler(
        switchButton: SwitchButton,
        eventBus: EventBus
) : TmoSwitchHandler(switchButton, eventBus) {

    private val preAuthPreferences = PreAuthPreferences()

    override fun handleEvent(busEvent: BusEvent) {}

    /**
     * The write happens on every toggle, with no confirmation step or check.
     */
    override fun executeToggleAction(ctaId: String, card: CeCard, isChecked: Boolean) {
        preAuthPreferences.setPreAuthLocalPermissionState(isChecked)
    }

    // Switch is checked when the local pre-auth permission is granted
    override fun shouldCheckSwitch(): Boolean =
            preAuthPreferences.isPreAuthLocalPermissionGranted()
}
