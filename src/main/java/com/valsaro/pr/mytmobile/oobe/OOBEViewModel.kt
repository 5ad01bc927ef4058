/*
 * Holds the state of the consent screens: the entry source, the diagnostics and Issue Assist
 * switch values, and the decisions about showing the IBA screen. setSource should run first,
 * because every source check returns false while source is null. Switch values are stored in
 * OOBEPreferences and mirrored into two LiveData fields, which getSwitchStates seeds and
 * saveSwitchState updates. Saving both switches also broadcasts a consent change for each switch
 * and, by default, posts a consent-completed event on the event bus.
 */
package com.valsaro.pr.mytmobile.oobe

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.intent.BroadcastIntent
import com.valsaro.pr.mytmobile.oobe.config.IBAConfig
import com.valsaro.pr.mytmobile.preferences.shared.OOBEPreferences

class OOBEViewModel(
    private val preferences: OOBEPreferences,
    private val eventBus: EventBus,
    private val authMode: AuthMode,
    private val ibaConfig: IBAConfig
) : ViewModel() {

    private val diagnosticsLiveData = MutableLiveData<Boolean>()
    private val issueAssistLiveData = MutableLiveData<Boolean>()

    var source: OOBESource? = null

    fun setSource(args: Bundle?) {
        source = OOBESource.determineSource(args)
    }

    fun broadcastUserConsentCanceled() {
        eventBus.broadcastDefaultScope(BusEvent("user.consent.event.consent.canceled"))
    }

    fun broadcastUserConsentCompleted() {
        eventBus.broadcastDefaultScope(BusEvent("user.consent.event.consent.completed"))
    }

    fun getDiagnosticsSwitch(): LiveData<Boolean> = diagnosticsLiveData

    fun getDiagnosticsSwitchState(): Boolean = preferences.diagnosticsState

    fun getIssueAssistSwitch(): LiveData<Boolean> = issueAssistLiveData

    fun getIssueAssistSwitchState(): Boolean = preferences.issueAssistState

    private val telephonyPermissions: Array<String> = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.PROCESS_OUTGOING_CALLS
    )

    /**
     * Collects the permissions not yet granted. The four telephony permissions are checked only
     * when diagnostics is on, and fine location only when diagnostics and issueAssist are both on.
     * Notifications are checked on API 33 and up whatever the switches are. A null result means
     * nothing is missing. For example, diagnostics off on API 33 with notifications granted gives
     * null.
     */
    fun getPermissionsToVerify(activity: Activity, diagnostics: Boolean, issueAssist: Boolean): Array<String>? {
        val permissions = mutableListOf<String>()
        if (diagnostics) {
            telephonyPermissions.forEach { permission ->
                val status = ContextCompat.checkSelfPermission(activity, permission)
                if (status != PackageManager.PERMISSION_GRANTED) permissions.add(permission)
            }

            if (issueAssist) {
                val status = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                if (status != PackageManager.PERMISSION_GRANTED) permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33
            val status = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
            if (status != PackageManager.PERMISSION_GRANTED) permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        return if (permissions.any()) {
            permissions.toTypedArray()
        } else {
            null
        }
    }

    /**
     * OOBE and first-launch entries start with both switches on, whatever is stored. Every other
     * source, including a null one, shows the saved preference values.
     */
    fun getSwitchStates() {
        if (isOobeOrAppLaunch()) {
            diagnosticsLiveData.value = true
            issueAssistLiveData.value = true
        } else {
            diagnosticsLiveData.value = preferences.diagnosticsState
            issueAssistLiveData.value = preferences.issueAssistState
        }
    }

    fun isAppSettings() = OOBESource.APP_SETTINGS == source

    fun isBackButtonEnabled() = source?.backButtonEnabled ?: false

    fun isOobe() = OOBESource.OOBE == source

    /**
     * The source parameter shadows the property and carries the entry point label, for example
     * "App Settings". The intent is sent with the application context and restricted by the
     * receiver permission set here.
     */
    fun broadcastConsentChanged(name: String, source: String, isAccepted: Boolean) {
        BroadcastIntent(KoinStatic.appContext)
            .setAction("com.valsaro.pr.mytmobile.intent.action.DIAGNOSTIC_CONSENT_CHANGED")
            .setReceiverPermission("com.valsaro.pr.mytmobile.permission.RECEIVE_BROADCAST_INTENT")
            .setIncludeStoppedPackages(true)
            .addData(EXTRA_NAME, name)
            .addData(EXTRA_IS_CONSENTED, isAccepted)
            .addData(EXTRA_SOURCE, source)
            .send()
    }

    fun isAppLaunch() = OOBESource.APP_LAUNCH == source

    /**
     * IBA counts as active for OOBE always, for first launch only when ibaConfig reports it
     * enabled, and for any other source never.
     */
    internal suspend fun isIbaFeatureActive(): Boolean = when {
        isOobe() -> true
        isAppLaunch() -> ibaConfig.isEnabled()
        else -> false
    }

    /**
     * Each guard below stores false and returns false. The screen is shown alone only on first
     * launch with IBA enabled, both switch states already saved, no IBA state saved, diagnostics
     * accepted, and no get-successful state paired with an already-false flag. Only then does
     * device support decide, and that result is stored. For example, first launch with diagnostics
     * accepted earlier, no IBA choice yet and a supported device gives true.
     */
    suspend fun updateShowOnlyIBAScreen(): Boolean {
        if (!isAppLaunch()) {
            preferences.saveShowOnlyIBAScreen(false)
            return false
        }

        if (!ibaConfig.isEnabled()) {
            preferences.saveShowOnlyIBAScreen(false)
            return false
        }

        if (!preferences.hasDiagnosticsState()) {
            preferences.saveShowOnlyIBAScreen(false)
            return false
        }

        if (!preferences.hasIssueAssistState()) {
            preferences.saveShowOnlyIBAScreen(false)
            return false
        }

        if (preferences.hasIBAState()) {
            preferences.saveShowOnlyIBAScreen(false)
            return false
        }

        if (!preferences.diagnosticsState) { // Check to see if user has not accepted diagnostics
            preferences.saveShowOnlyIBAScreen(false)
            return false
        }

        if (preferences.hasIBAGetSuccessfulState() && !preferences.showOnlyIBAScreen) {
            preferences.saveShowOnlyIBAScreen(false)
            return false
        }

        val showOnlyIBAScreen = ibaConfig.isSupportedDevice()

        preferences.saveShowOnlyIBAScreen(showOnlyIBAScreen)

        return showOnlyIBAScreen
    }

    /**
     * Saves a given switch state for a given key, and posts its value to the LiveData.
     *
     * @param key, use the current string constants
     * @param value, the switch state
     */
    fun saveSwitchState(key: String, value: Boolean) {
        // Keys other than these two literals match no branch, so nothing is saved or posted.
        when (key) {
            "diagnostics_enabled" -> {
                preferences.saveDiagnosticsState(value)
                // LiveData requires setting value directly to happen on the main thread.
                diagnosticsLiveData.value = value
            }
            "issue_assist_enabled" -> {
                preferences.saveIssueAssistState(value)
                issueAssistLiveData.value = value
            }
        }
    }

    fun isOobeOrAppLaunch() = source == OOBESource.OOBE || source == OOBESource.APP_LAUNCH

    /**
     * Diagnostics is saved first and Issue Assist second, each followed by its consent broadcast
     * labelled with the source's entry point. With a null source, both values are still saved but
     * no consent broadcast is sent. The completion event goes out last unless the caller passes
     * false.
     */
    fun saveSwitchStates(
        diagnostics: Boolean,
        issueAssist: Boolean,
        shouldBroadcastUserConsentComplete: Boolean = true
    ) {
        saveSwitchState(
            "diagnostics_enabled",
            diagnostics
        )

        source?.let {
            broadcastConsentChanged(
                "Device Data Collection",
                it.entryPoint, diagnostics
            )
        }

        saveSwitchState(
            "issue_assist_enabled",
            issueAssist
        )

        source?.let {
            broadcastConsentChanged(
                "Issue Assist",
                it.entryPoint,
                issueAssist
            )
        }

        if (shouldBroadcastUserConsentComplete) {
            broadcastUserConsentCompleted()
        }
    }

    /**
     * True when IBA is active for the source, or when the flow was opened from app settings and
     * authMode.isAuth() holds.
     */
    suspend fun shouldShowIBAScreen(): Boolean = isIbaFeatureActive() || (isAppSettings() && authMode.isAuth())

    companion object {
        const val EXTRA_IS_CONSENTED = "com.valsaro.pr.mytmobile.intent.extra.is_consented"
        const val EXTRA_NAME = "com.valsaro.pr.mytmobile.intent.extra.name"
        const val EXTRA_SOURCE = "com.valsaro.pr.mytmobile.intent.extra.source"
    }

    /**
     * This recomputes and re-saves the flag on every call instead of reading the stored
     * preference.
     */
    suspend fun showOnlyIBAScreen(): Boolean = updateShowOnlyIBAScreen()
}
