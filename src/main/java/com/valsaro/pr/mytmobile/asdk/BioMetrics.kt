/*
 * Exposes biometric flags from Asdk as a singleton, logging each value it reads, and coordinates
 * biometric registration. Asdk, EventBus and LoginManager are resolved through Koin only when
 * first used. register first turns the bio switch on when the device allows it. It then asks
 * LoginManager for registration if the user is not registered yet. setBioSetting writes the flag
 * only when the device is enrolled, and broadcasts a failure event on an exception.
 */
package com.valsaro.pr.mytmobile.asdk

import android.app.Activity

import androidx.annotation.VisibleForTesting

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.login.LoginManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object BioMetrics: KoinComponent {

    /**
     * inject returns a Lazy, so each dependency is looked up on first access and not when the
     * object is initialized.
     */
    private val asdkLazy = inject<Asdk>()
    private val eventBusLazy = inject<EventBus>()
    private val loginManagerLazy = inject<LoginManager>()

    private val asdk: Asdk get() = asdkLazy.value
    private val eventBus: EventBus get() = eventBusLazy.value
    private val loginManager: LoginManager get() = loginManagerLazy.value

    val isBioSettingAllowed: Boolean
        get() {
            val allowed = asdk.isBioEnrolled
            TmoLog.d("<Login> Is Bio Setting Allowed: $allowed")
            return allowed
        }

    @VisibleForTesting
    val isBioSettingEnabled: Boolean
        get() {
            val enabled = asdk.isBioEnabled
            TmoLog.d("<Login> Is Bio Setting Enabled: $enabled")
            return enabled
        }

    val isBioSettingEnabledAndAllowed: Boolean
        get() {
            // Because of short-circuiting, the enabled flag is neither read nor logged when the
            // device is not enrolled.
            val capable = isBioSettingAllowed && isBioSettingEnabled
            TmoLog.d("<Login> Device capable of biometrics: $capable")
            return capable
        }

    val isKeepMeLoggedIn: Boolean
        get() {
            val keepMeLoggedIn = asdk.isKeepMeLoggedIn
            TmoLog.d("<Login> isKeepMeLoggedIn: $keepMeLoggedIn")
            return keepMeLoggedIn
        }

    val isUserBioRegistered: Boolean
        get() {
            // Requires device enrollment as well as SDK registration, so an unenrolled device
            // always reads as unregistered.
            val isRegistered = asdk.isBioEnrolled && asdk.isBioRegistered
            TmoLog.d("<Login> Is user registered to ASDK biometrics: $isRegistered")
            return isRegistered
        }

    /**
     * For example, with allowed, disabled and unregistered, the switch is set on first.
     * Registration is then requested, and the check at 217 finds the switch already on, so nothing
     * is set twice.
     */
    fun register(activity: Activity, showBioResultToast: Boolean) {
        //turns on bio switch if it is allowed but still off
        if (isBioSettingAllowed && !isBioSettingEnabled) {
            setBioSetting(true)
        }
        //If user is already bio registered, dont register again
        if (!isUserBioRegistered) {
            loginManager.requestBioRegistration(activity, showBioResultToast)
            // This covers a switch that is still off after the first step. setBioSetting still
            // does nothing unless the device is enrolled.
            if (!isBioSettingEnabled) {
                setBioSetting(true)
            }
            TmoLog.d("<Login> Biometrics has been: $isBioSettingEnabled")
        }
    }

    /**
     * Does nothing when the device has no enrolled biometrics.
     */
    fun setBioSetting(enableBio: Boolean) {
        // Also need to make sure the User is enrolled in his biometrics
        if (isBioSettingAllowed) {
            try {
                asdk.setBioEnabled(enableBio)
            } catch (e: Exception) {
                TmoLog.d("<Login> AsdkImpl is Null when enabling bio")
                eventBus.broadcastDefaultScope(BusEvent("login.event.bio_enableBio_fail"))
                TmoLog.e(e)
            }
        }
    }

}
