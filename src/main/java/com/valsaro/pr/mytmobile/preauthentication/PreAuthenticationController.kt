/*
 * Decides whether an outgoing call to a listed customer-care number may start the
 * pre-authentication flow, then reacts to the bus events that flow produces. isPreAuthAllowed
 * stores the number and callback, then either runs checkPreAuthEligibility at once when config is
 * loaded or subscribes to the event bus so the config-ready event runs it later. The check passes
 * through ordered gates and reports through notifyCallback, which answers the callback or, when no
 * callback is set, stops the service. Biometric and context-store events log analytics page views
 * and end the flow by stopping the service with a toast. All static reporting shares one analytics
 * UUID until unregister clears it.
 */
package com.valsaro.pr.mytmobile.preauthentication

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.RxBusListener
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.memory.Instances
import com.valsaro.pr.androidcommon.system.SystemService
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.permissions.util.PermissionsHelper
import com.valsaro.pr.mytmobile.permissions.util.RolePermissions
import com.valsaro.pr.mytmobile.preauthentication.config.PreAuthenticationConfig
import com.valsaro.pr.mytmobile.sharedpreferences.PreAuthPreferences

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.UUID

class PreAuthenticationController : RxBusListener {
    /**
     * Receives the eligibility answer from notifyCallback; true means the pre-auth experience may
     * be shown.
     */
    interface PreAuthCallback {
        fun allowPreAuth(allowed: Boolean)
    }

    companion object {
        /**
         * Shared by every controller and by the service's analytics calls, so one session's page
         * views carry the same id; it is created lazily and reset to null by unregister.
         */
        private var analyticsUuid: UUID? = null

        @JvmStatic
        fun reportPermissionState(context: Context, granted: Boolean) {
            if (granted) {
                Analytics.pageViewAdobe(
                    "Native",
                    context.getString(R.string.page_id_pre_authentication_system_permission_granted),
                    PreAuthenticationController::class.java,
                    getPreAuthAnalyticsUuid()
                )
                Analytics.pageViewAdobe(
                    "Native",
                    context.getString(R.string.page_id_pre_authentication_local_permission_granted),
                    PreAuthenticationController::class.java,
                    getPreAuthAnalyticsUuid()
                )
            } else {
                Analytics.pageViewAdobe(
                    "Native",
                    context.getString(R.string.page_id_pre_authentication_system_permission_denied),
                    PreAuthenticationController::class.java,
                    getPreAuthAnalyticsUuid()
                )
                Analytics.pageViewAdobe(
                    "Native",
                    context.getString(R.string.page_id_pre_authentication_local_permission_denied),
                    PreAuthenticationController::class.java,
                    getPreAuthAnalyticsUuid()
                )
            }
        }

        /**
         * Creates the UUID on first use and returns the stored one afterwards; the elvis fallback
         * returns a fresh, unstored UUID only if the field is null again by the time it is read.
         */
        fun getPreAuthAnalyticsUuid(): UUID {
            if (PreAuthenticationController.analyticsUuid == null) {
                PreAuthenticationController.analyticsUuid = UUID.randomUUID()
            }
            return PreAuthenticationController.analyticsUuid ?: UUID.randomUUID()
        }

        @JvmStatic
        fun hasRequiredSystemPermission(): Boolean {
            // From Android 10 (Q) on, the device must support call redirection and the app must
            // hold that role; older versions rely on the outgoing-call permission instead.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RolePermissions.canDeviceSupportCallRedirect() && RolePermissions.canTmoAppUseCallRedirect()
            } else {
                PermissionsHelper.hasProcessOutgoingCallPermission()
            }
        }

        private fun showPermissionDialog(activity: Activity, isLocalPermission: Boolean) {
            // The cast throws if the activity is not an AppCompatActivity, because the dialog
            // needs its support fragment manager.
            PreAuthPermissionDialog.newInstance(isLocalPermission).show((activity as AppCompatActivity).supportFragmentManager, "pre_auth_permission_dialog")
        }

        @JvmStatic
        fun requestSystemPermission(activity: Activity) {
            // On Android 10 and later the system role request replaces the dialog; earlier
            // versions show the dialog in its system-permission mode (isLocalPermission false).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RolePermissions.requestCallRedirect(activity)
            } else {
                showPermissionDialog(activity, false)
            }
        }

        @JvmStatic
        fun requestLocalPermission(activity: Activity) {
            showPermissionDialog(activity = activity, isLocalPermission = true)
        }
    }

    private var callback: PreAuthCallback? = null

    /**
     * Held so the subscription can be disposed before a new one is made and on unregister.
     */
    private var eventBusSubscription: Disposable? = null

    /**
     * Kept so the config-ready event can rerun the eligibility check with the number given to
     * isPreAuthAllowed.
     */
    private var outgoingMsisdn: String? = null

    /**
     * Set by isPreAuthAllowed and cleared by notifyCallback; while true, the ASDK-initialized
     * event answers the callback.
     */
    private var waitingForAsdk = false

    /**
     * Gates run in order and the first failing one decides, so an empty number is rejected before
     * config is read; for example, a listed number with config disabled stops at the third gate.
     */
    fun checkPreAuthEligibility(outgoingMsisdn: String?) {
        when {
            outgoingMsisdn.isNullOrEmpty() -> notifyCallback(false, "phone number was empty")
            // The number must exactly match an entry in the configured customer-care list.
            !PreAuthenticationConfig.customerCarePhoneNumbers.contains(outgoingMsisdn)
            -> notifyCallback(
                false,
                "outgoing phone number not included " +
                    "in intercept list: $outgoingMsisdn"
            )
            !PreAuthenticationConfig.enabled -> notifyCallback(false, "pre-auth is disabled on config")
            !hasRequiredSystemPermission() -> notifyCallback(false, "required pre-auth system permission not granted")
            !PreAuthPreferences().isPreAuthLocalPermissionGranted() -> notifyCallback(
                false,
                "pre-auth local permission not granted"
            )
            !isCallerPermissionGranter() -> notifyCallback(
                false,
                "call originator, was not the permission granter and should not be shown the experience."
            )
            !Network.isOnline(TMobileApplication.tmoapp) -> notifyCallback(false, "user device is offline")
            // This branch sends no answer, leaving waitingForAsdk true so the
            // asdk.event.initialized handler answers later, and only if this controller is
            // subscribed to the bus.
            Asdk(TMobileApplication.tmoapp).getAsdkAgent() == null -> TmoLog.d("<PreAuthentication> asdkImpl == null, waiting for Asdk.INITIALIZED to start pre-auth process.")
            // Bio registration is read only once the ASDK agent exists.
            !BioMetrics.isUserBioRegistered -> notifyCallback(false, "user is not bio registered")
            else -> notifyCallback(true, "user is eligible for pre-authentication")
        }
    }

    /**
     * Check if the phone number that originated the call is allowed to see the pre auth experience.
     * The call originator must be the same as the person who granted local permission.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    private fun isCallerPermissionGranter(): Boolean {
        // Returns false only when a line number is readable and no granter is stored or the number
        // does not contain the granter's number as a substring, for example "+15551234567"
        // contains "5551234567" and passes; a missing permission, empty line number or any
        // exception lets the caller through.
        try {
            if (PermissionsHelper.hasReadPhoneStatePermission()) {
                val originatingMsisdn =
                    SystemService.getTelephonyManager(TMobileApplication.tmoapp).line1Number
                if (!originatingMsisdn.isNullOrEmpty()) {
                    val permissionGranterMsisdn = PreAuthPreferences().whoGrantedLocalPermission
                    TmoLog.d("<PreAuthentication> originating phone number: $originatingMsisdn, permission granter msisdn: $permissionGranterMsisdn")
                    return permissionGranterMsisdn != null && originatingMsisdn.contains(
                        permissionGranterMsisdn
                    )
                }
            }
        } catch (e: Exception) {
            TmoLog.e("<PreAuthentication> could not get originating msisdn: $e")
        }
        return true
    }

    override fun addEventBusListener() {
        // Disposes any existing subscription first so events are not handled twice.
        eventBusSubscription?.let { removeEventBusListener() }
        eventBusSubscription = Instances.eventBus().observeOnMain(
            Consumer { event ->
                handleBusEvent(event)
            }
        )
        TmoLog.i("<PreAuthentication> added event bus listener")
    }

    private fun exitWithToast(exitMessage: String?) {
        // Stopping goes through the service's STOP action, whose onDestroy unregisters the
        // controller; a null or empty message skips the toast.
        PreAuthenticationService.stopService()
        if (!exitMessage.isNullOrEmpty()) {
            Toast.makeText(TMobileApplication.tmoapp, exitMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun handleBusEvent(event: BusEvent?) {
        if (event == null) return
        // Assigned only in the branches that end the flow.
        val exitMessageText: String?
        when (event.name) {
            "preauthentication.event.biometric.auth.failed" -> {
                // The event may carry no data, in which case a generic error string is used for
                // analytics and a null context is passed to the toast lookup.
                val data = event.getData(BusEventsPreAuthentication.Companion.BioPreAuthenticationData::class.java)
                val error = data?.error ?: "biometric auth error: unknown"
                Analytics.pageViewAdobe(
                    "Native",
                    TMobileApplication.tmoapp.getString(
                        R.string.page_id_pre_authentication_bio_verification_failed_bio_scan,
                        error
                    ),
                    PreAuthenticationController::class.java,
                    getPreAuthAnalyticsUuid()
                )
                exitMessageText = PreAuthenticationConfig.getAuthErrorToast(data?.context)
                exitWithToast(exitMessageText)
            }
            "login.event.request_bio_authentication" -> {
                Analytics.pageViewAdobe(
                    "Native",
                    TMobileApplication.tmoapp.getString(R.string.page_id_pre_authentication_bio_scanner_presented),
                    PreAuthenticationController::class.java,
                    getPreAuthAnalyticsUuid()
                )
            }
            "preauthentication.event.biometric.auth.success" -> {
                Analytics.pageViewAdobe(
                    "Native",
                    TMobileApplication.tmoapp.getString(R.string.page_id_pre_authentication_bio_verification_success),
                    PreAuthenticationController::class.java,
                    getPreAuthAnalyticsUuid()
                )
                // A successful scan triggers the service's background request, whose outcome
                // returns as the created or failed event handled below.
                PreAuthenticationService.createContextStoreRecord()
            }
            "preauthentication.event.context.store.record.created" -> {
                Analytics.pageViewAdobe(
                    "Native",
                    TMobileApplication.tmoapp.getString(R.string.page_id_pre_authentication_context_store_record_created),
                    PreAuthenticationController::class.java,
                    getPreAuthAnalyticsUuid()
                )
                val data = event.getData(BusEventsPreAuthentication.Companion.ContextStoreRecordData::class.java)
                exitMessageText = PreAuthenticationConfig.getAuthSuccessToast(data?.context)
                exitWithToast(exitMessageText)
            }
            "preauthentication.event.context.store.record.failed" -> {
                val data = event.getData(BusEventsPreAuthentication.Companion.ContextStoreRecordData::class.java)
                val error = data?.error ?: "context store record error: unknown"
                Analytics.pageViewAdobe(
                    "Native",
                    TMobileApplication.tmoapp.getString(R.string.page_id_pre_authentication_context_store_record_failed, error),
                    PreAuthenticationController::class.java,
                    getPreAuthAnalyticsUuid()
                )
                exitMessageText = PreAuthenticationConfig.getAuthErrorToast(data?.context)
                exitWithToast(exitMessageText)
            }
            "startup.event.update.config_ready" -> {
                TmoLog.d("<PreAuthentication> config ready checking pre auth eligibility.")
                // Reached when isPreAuthAllowed found no config and registered; reruns the full
                // check with the stored number.
                checkPreAuthEligibility(outgoingMsisdn)
            }
            "asdk.event.initialized" -> {
                // Events arriving when no check is paused are ignored; notifyCallback then clears
                // the flag so the callback is answered once.
                if (waitingForAsdk) {
                    val isUserBioRegistered = BioMetrics.isUserBioRegistered
                    notifyCallback(isUserBioRegistered, "is user bio registered: $isUserBioRegistered")
                }
            }
            "login.event.user_not_bio_registered" -> {
                Analytics.pageViewAdobe(
                    "Native",
                    TMobileApplication.tmoapp.getString(R.string.page_id_pre_authentication_bio_scanner_launch_failed, "userNotBioRegistered"),
                    PreAuthenticationController::class.java,
                    getPreAuthAnalyticsUuid()
                )
                // The activity from the login data is both the toast context and, if it is the
                // pre-auth activity, the one finished below.
                val loginData = event.getData(BusEventsLogin.LoginData::class.java)
                val context = loginData?.activity
                exitMessageText = PreAuthenticationConfig.getAuthErrorToast(context)
                exitWithToast(exitMessageText)
                // make sure iff things are left in a weird state that the user isn't stuck on the auth activity.
                (context as? PreAuthenticationActivity)?.finish()
            }
        }
    }

    private fun notifyCallback(isAllowed: Boolean, logMessage: String) {
        // Cleared on every answer so a later ASDK event cannot answer a second time.
        waitingForAsdk = false
        TmoLog.d("<PreAuthentication> $logMessage")
        // With no callback the flow ends silently by stopping the service, since a null message
        // shows no toast.
        if (callback != null) {
            callback?.allowPreAuth(isAllowed)
        } else {
            exitWithToast(null)
        }
    }

    fun isPreAuthAllowed(outgoingMsisdn: String?, callback: PreAuthCallback) {
        this.outgoingMsisdn = outgoingMsisdn
        this.callback = callback
        waitingForAsdk = true
        // When config is already loaded no bus listener is added here, so later events reach this
        // controller only after register is called.
        if (PreAuthenticationConfig.getPreAuthenticationConfig() != null) {
            checkPreAuthEligibility(outgoingMsisdn)
        } else {
            register()
        }
    }

    fun register() {
        addEventBusListener()
    }

    override fun removeEventBusListener() {
        // Disposes only a live subscription and then clears the field.
        eventBusSubscription?.let {
            if (!it.isDisposed) {
                eventBusSubscription?.dispose()
                eventBusSubscription = null
                TmoLog.i("<PreAuthentication> removed event bus listener")
            }
        }
    }

    /**
     * Clears all state including the shared analytics UUID, so the next session's page views get a
     * new id.
     */
    fun unregister() {
        callback = null
        waitingForAsdk = false
        analyticsUuid = null
        outgoingMsisdn = null
        removeEventBusListener()
    }
}
