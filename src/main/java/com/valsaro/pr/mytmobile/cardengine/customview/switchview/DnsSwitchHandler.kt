/*
 * Handles the CCPA Do Not Sell switch on a card. A toggle first logs analytics. It then stores the
 * choice locally, updates the switch and blocked SDK list, and posts a set request on the event
 * bus. The stored local setting is also what shouldCheckSwitch reads to restore the switch's
 * state.
 */
package com.valsaro.pr.mytmobile.cardengine.customview.switchview

import android.app.Activity

import androidx.annotation.VisibleForTesting

import com.valsaro.cardengine.template.customview.switchview.SwitchButton
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.ccpa.config.ConfigCCPA
import com.valsaro.pr.mytmobile.ccpa.model.BaseDoNotSellRequest
import com.valsaro.pr.mytmobile.ccpa.model.SetDoNotSellRequest
import com.valsaro.pr.mytmobile.ccpa.statemachine.BusEventsCcpa
import com.valsaro.pr.mytmobile.ccpa.statemachine.FeatureBlockedListManager
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.login.LoginManager

import unnamed.BaseSwitchHandler

class DnsSwitchHandler(switchButton: SwitchButton) : BaseSwitchHandler(switchButton) {

    override fun executeToggleAction(isChecked: Boolean) {
        logSwitchClickEvent()
        applyDoNotSellChoice(isChecked)
    }

    /**
     * The event is tracked only when both contentElement and pageId are non-null. Otherwise an
     * error is logged and nothing is tracked.
     */
    fun logSwitchClickEvent() {
        switchButton.contentElement?.takeIf { switchButton.pageId != null }?.let {
            Analytics.trackDoNotSellSwitchClickEvent(
                it,
                switchButton.pageId!!, DnsSwitchHandler::class.java
            )
        } ?: TmoLog.e("<Analytics> DNS switch does not contain contentElement OR pageId. Event won't be logged!")
    }

    /**
     * The choice is saved to shared preferences before the switch and SDK block list change. This
     * keeps the state read back by shouldCheckSwitch consistent with the posted request. The
     * switch's context must be an Activity, or the cast throws.
     */
    fun applyDoNotSellChoice(isChecked: Boolean) {
        val request = getDoNotSellRequest(isChecked)
        val sharedPrefs = AppInstances.ccpaSharedPreference
        sharedPrefs.saveLocalDoNotSellResponse(request.doNotSellSetting)

        switchButton.isChecked = isChecked
        FeatureBlockedListManager.updateBlockedListedSDK(isChecked)
        BusEventsCcpa.notifySetDnsRequest(request, (switchButton.context as Activity))
    }

    @VisibleForTesting
    fun getDoNotSellRequest(isChecked: Boolean): SetDoNotSellRequest {
        // The request always has the LOCAL type and a TMOID id built from the JWT subject.
        // checked=true maps to DO_NOT_SELL and false to SELL.
        return SetDoNotSellRequest().apply {
            appVersionNumber = "7.35.2.21060815"
            doNotSellSettingSource = "com.valsaro.pr.mytmobile"
            idType = BaseDoNotSellRequest.IdTypes.TMOID
            userId = LoginManager.getJwtSub()
            brand = ConfigCCPA.getBrandId()
            doNotSellSetting =
                if (isChecked) BaseDoNotSellRequest.DoNotSellSetting.DO_NOT_SELL
                else BaseDoNotSellRequest.DoNotSellSetting.SELL
            doNotSellType = BaseDoNotSellRequest.DoNotSellType.LOCAL
        }
    }

    /**
     * The switch shows checked exactly when the saved local setting is DoNotSell.
     */
    override fun shouldCheckSwitch() = AppInstances.ccpaSharedPreference.isLocalSettingDoNotSell()

    /**
     * Bus events are ignored by this handler.
     */
    override fun handleBusEvent(busEvent: BusEvent?) {
    }
}
