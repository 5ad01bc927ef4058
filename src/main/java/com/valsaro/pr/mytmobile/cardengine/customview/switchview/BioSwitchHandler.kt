/*
 * Drives the card-engine switch for fingerprint login. A user toggle either starts biometric
 * registration or turns the bio setting off. The registration result comes back later as login bus
 * events, and those events set the switch state. The initial checked state needs the setting to be
 * enabled and allowed and the user to be registered.
 */
package com.valsaro.pr.mytmobile.cardengine.customview.switchview

import android.app.Activity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButton
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BioSwitchHandler(switchButton: SwitchButton, eventBus: EventBus) :
    TmoSwitchHandler(switchButton, eventBus) {

    /**
     * Bus events are handled on the main dispatcher so that switchButton is only changed on the UI
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Events with any other name are ignored.
     */
    override fun handleEvent(busEvent: BusEvent) {
        when (busEvent.name) {
            "login.event.bio_register_completed" -> scope.launch { syncSwitchState() }
            "login.event.bio_register_fail" -> scope.launch { onBioRegisterFail(busEvent) }
        }
    }

    private fun disableBioSetting() {
        BioMetrics.setBioSetting(enableBio = false)
        switchButton.isChecked = false
    }

    /**
     * The switch shows the actual registration state, so an abandoned registration leaves it
     * unchecked.
     */
    private fun syncSwitchState() {
        val isEnabled = BioMetrics.isUserBioRegistered
        TmoLog.d("<Login> biometrics has been enabled: $isEnabled")
        switchButton.isChecked = isEnabled
    }

    /**
     * Nothing happens if the user did become registered. Otherwise the setting and the switch are
     * turned off. A Crashlytics non-fatal is recorded only when the event carries Denied data.
     */
    private fun onBioRegisterFail(busEvent: BusEvent) {
        if (!BioMetrics.isUserBioRegistered) {
            disableBioSetting()
            busEvent.getData(BusEventsLogin.Denied::class.java)?.let {
                TmoLog.d("<Login> bio registration / enablement failed with following code: ${it.exceptionCode}")
                FirebaseCrashlytics.getInstance()
                    .recordException(ASDKException(it.exceptionCode, "Error while Enabling FingerprintID"))
            }
        }
    }

    // Native implementation of fingerprint CTA handling.
    override fun executeToggleAction(ctaId: String, card: CeCard, isChecked: Boolean) {
        // Registration needs the switch's context to be an Activity, and the cast throws
        // otherwise. Unchecking only clears the setting when it is currently enabled and allowed.
        if (isChecked) {
            BioMetrics.register(switchButton.context as Activity, true)
        } else if (BioMetrics.isBioSettingEnabledAndAllowed) {
            BioMetrics.setBioSetting(enableBio = false)
            TmoLog.d("<Login>  Biometrics is disabled")
        }
    }

    // Switch is checked only when biometrics is enabled, allowed and registered
    override fun shouldCheckSwitch(): Boolean = BioMetrics.isBioSettingEnabledAndAllowed && BioMetrics.isUserBioRegistered


}
