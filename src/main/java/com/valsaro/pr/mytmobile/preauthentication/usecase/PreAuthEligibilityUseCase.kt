/*
 * Decides whether an outgoing call should get the pre-auth experience and writes ALLOWED or DENIED
 * to PreAuthStateManager. invoke runs its checks in a fixed order: config enabled, system redirect
 * permission, stored local permission, dialed number in the customer care list, and originator
 * matching the permission granter. The first check that fails sets DENIED and stops. If every
 * check passes but no Asdk agent exists yet, the state is left untouched. Otherwise the final
 * state follows biometric registration.
 */
package com.valsaro.pr.mytmobile.preauthentication.usecase

import android.os.Build

import com.valsaro.coredata.config.model.PreAuthenticationConfigData
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.extensions.canDeviceSupportCallRedirect
import com.valsaro.pr.mytmobile.extensions.canTmoAppUseCallRedirect
import com.valsaro.pr.mytmobile.extensions.outgoingCallPermissionGranted
import com.valsaro.pr.mytmobile.extensions.readPhoneStatePermissionGranted
import com.valsaro.pr.mytmobile.extensions.roleManager
import com.valsaro.pr.mytmobile.extensions.telephonyManager
import com.valsaro.pr.mytmobile.preauthentication.PreAuthState
import com.valsaro.pr.mytmobile.preauthentication.PreAuthStateManager
import com.valsaro.pr.mytmobile.preferences.shared.PreAuthPreferences

/**
 * PreAuth eligibility use case checks if the originating call is eligible to show for preAuth experience
 */
class PreAuthEligibilityUseCase(private val preAuthStateManager: PreAuthStateManager, private val asdk: Asdk) {

    /**
     * Returns if the System permission for call redirection is granted or not.
     * @return Boolean
     */
    private fun isSystemPermissionGranted(): Boolean {
        // On Android 10 and later the device must support the redirect role and the app must hold
        // it. Older versions rely on the outgoing call permission instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            KoinStatic.appContext.roleManager.canDeviceSupportCallRedirect() && KoinStatic.appContext.roleManager.canTmoAppUseCallRedirect()
        } else {
            KoinStatic.appContext.outgoingCallPermissionGranted
        }
    }

    /**
     * Checks whether the call originator is allowed to see the experience.
     * @return false only when the originating msisdn is known and does not contain the msisdn of the
     * permission granter, else true.
     */
    private fun isOriginatorAllowed(): Boolean {
        // Any exception while reading the line number is logged and treated as allowed, so a read
        // failure never blocks the experience.
        return try {
            var originatingPhoneNumber : String?
            if (KoinStatic.appContext.readPhoneStatePermissionGranted) {
                val telephonyManager = KoinStatic.appContext.telephonyManager
                originatingPhoneNumber = telephonyManager.line1Number

                // A device that does not report its own number, whether null or empty, is also
                // allowed.
                if (originatingPhoneNumber.isNullOrEmpty()) {
                    return true
                }

                val whoGrantedLocalPermission = PreAuthPreferences().getWhoGrantedLocalPermission()
                TmoLog.d("<PreAuthentication> originating phone number: $originatingPhoneNumber, permission granter msisdn: $whoGrantedLocalPermission")

                // This is a substring test. A stored granter of 5551234 matches a line number of
                // 15551234, while a null granter always denies.
                return whoGrantedLocalPermission != null && originatingPhoneNumber.contains(whoGrantedLocalPermission)

            }
            true
        } catch (exception: Exception) {
            TmoLog.e("<PreAuthentication> could not get originating msisdn: $exception")
            true
        }
    }

    private fun updateEligibilityStatus(isAllowed: Boolean) {
        preAuthStateManager.updateState(if (isAllowed) PreAuthState.ALLOWED else PreAuthState.DENIED)
    }

    /**
     * call to check if eligible for preAuth experience.
     */
    operator fun invoke(outgoingMsisdn: String, config: PreAuthenticationConfigData) {
        TmoLog.d("<PreAuthentication> checking pre-auth eligibility")

        if (!config.enabled) {
            TmoLog.d("<PreAuthentication> disabled on config")
            updateEligibilityStatus(false)
            return
        }

        if (!isSystemPermissionGranted()) {
            TmoLog.d("<PreAuthentication> required system permission not granted")
            updateEligibilityStatus(false)
            return
        }

        if (!PreAuthPreferences().isPreAuthLocalPermissionGranted()) {
            TmoLog.d("<PreAuthentication> local permission not granted")
            updateEligibilityStatus(false)
            return
        }

        // Uses exact string membership, so an outgoing number formatted differently from the
        // config entries is treated as outside the list and denied.
        if (!config.customerCarePhoneNumbers.contains(outgoingMsisdn)) {
            TmoLog.d("<PreAuthentication> outgoing phone number not included in" +
                " intercept list: $outgoingMsisdn")

            updateEligibilityStatus(false)
            return
        }

        if (!isOriginatorAllowed()) {
            TmoLog.d("<PreAuthentication> call originator, was not the permission granter " +
                "and should not be shown the experience")

            updateEligibilityStatus(false)
            return
        }

        // State is deliberately neither set to ALLOWED nor to DENIED here, which leaves the
        // decision to a later call made once an agent exists.
        if (asdk.getAsdkAgent() == null) {
            TmoLog.d("<PreAuthentication> asdkImpl == null, waiting for Asdk.INITIALIZED to start pre-auth process.")
            return
        }

        val isBioRegistered = BioMetrics.isUserBioRegistered
        TmoLog.d("<PreAuthentication> user is " + if (isBioRegistered) "eligible for pre-authentication" else "not bio registered")

        // Reached only after every earlier check has passed, so ALLOWED depends solely on whether
        // the user is bio-registered.
        updateEligibilityStatus(isBioRegistered)
    }
}
