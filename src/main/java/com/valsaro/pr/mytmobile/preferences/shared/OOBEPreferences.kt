/*
 * Stores the user's out-of-box setup answers in the OOBE preferences file and decides from them
 * whether setup must be shown again. The answers are diagnostics, issue assist, several IBA flags
 * and an msisdn. Each boolean getter reads false when its key is absent, so only the has-methods
 * can tell an unanswered question from a false answer. shouldShowOobe relies on those presence
 * checks and the diagnostics value, and reaches the injected ibaConfig in just one case.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences
import com.valsaro.pr.mytmobile.oobe.config.IBAConfig
import org.koin.core.component.inject

class OOBEPreferences : BaseSharedPreferences(), PreferenceKey.OOBE {
    override val fileName = PreferenceFileName.OOBE

    /**
     * Injected lazily by Koin, so the config is resolved on first access, which happens only in
     * the third branch of shouldShowOobe.
     */
    val ibaConfig: IBAConfig by inject()

    // region Diagnostics ---------------------------------------------------------------------------------------------
    fun saveDiagnosticsState(state: Boolean) {
        putBoolean(DIAGNOSTICS_ENABLED, state)

        // Issue Assist is always off if Diagnostics are off
        if (!state) {
            // Turning diagnostics off also writes issue assist as false, so hasIssueAssistState
            // becomes true; turning it on leaves the stored issue assist value as it was.
            saveIssueAssistState(false)
        }
    }

    val diagnosticsState: Boolean
        get() = getBoolean(DIAGNOSTICS_ENABLED, false)

    fun hasDiagnosticsState(): Boolean {
        return contains(DIAGNOSTICS_ENABLED)
    }
    // endregion

    // region Issue Assist --------------------------------------------------------------------------------------------
    fun saveIssueAssistState(state: Boolean) {
        putBoolean(ISSUE_ASSIST_ENABLED, state)
    }

    val issueAssistState: Boolean
        get() = getBoolean(ISSUE_ASSIST_ENABLED, false)

    fun hasIssueAssistState(): Boolean {
        return contains(ISSUE_ASSIST_ENABLED)
    }
    // endregion

    //region IBA Properties ---------------------------------------------------------------------------------------------

    fun saveIBAState(state: Boolean) {
        putBoolean(IBA_ENABLED, state)
    }

    val ibaState: Boolean
        get() = getBoolean(IBA_ENABLED, false)

    fun hasIBAState(): Boolean {
        return contains(IBA_ENABLED)
    }

    fun saveIBAGetSuccessful(state: Boolean) {
        putBoolean(IBA_GET_SUCCESSFUL, state)
    }

    val ibaGetSuccessfulState: Boolean
        get() = getBoolean(IBA_GET_SUCCESSFUL, false)

    fun hasIBAGetSuccessfulState(): Boolean {
        return contains(IBA_GET_SUCCESSFUL)
    }

    fun saveIBAUpdateRequired(state: Boolean) {
        putBoolean(IBA_UPDATE_REQUIRED, state)
    }

    val ibaUpdateRequiredState: Boolean
        get() = getBoolean(IBA_UPDATE_REQUIRED, false)


    fun saveIBAChanged(state: Boolean) {
        putBoolean(IBA_CHANGED, state)
    }

    val ibaChangedState: Boolean
        get() = getBoolean(IBA_CHANGED, false)

    fun saveIBAMsisdn(msisdn: String) {
        putString(IBA_MSISDN, msisdn)
    }

    val ibaMsisdn: String?
        get() = getString(IBA_MSISDN, null)

    //endregion IBA Properties

    // region User Journey --------------------------------------------------------------------------------------------
    val showOnlyIBAScreen: Boolean
        get() = getBoolean(IBA_ONLY_SCREEN, false)

    fun saveShowOnlyIBAScreen(showOnlyIbaScreen: Boolean) {
        putBoolean(IBA_ONLY_SCREEN, showOnlyIbaScreen)
    }

    /**
     * @return true if the OOBE should be shown to the user.
     */
    suspend fun shouldShowOobe(): Boolean {
        // A stored false still counts as saved here, so an answered-no setup is treated as
        // completed.
        val diagnosticsSaved = hasDiagnosticsState()
        val issueAssistSaved = hasIssueAssistState()

        val ibaEnabledSaved = hasIBAState()
        val ibaGetSuccessfulSaved = hasIBAGetSuccessfulState()

        // Branch order matters: with diagnostics on, no IBA state and a recorded successful get,
        // the result is true before device support is ever checked; once ibaEnabled is saved, or
        // diagnostics is saved as false, the later branches fall through to false.
        when {
            // OOBE never completed
            !diagnosticsSaved || !issueAssistSaved -> {
                return true
            }
            // Diagnostics enabled and a successful 'get' request was recorded, but no IBA state has been saved
            diagnosticsState && !ibaEnabledSaved && ibaGetSuccessfulSaved -> {
                return true
            }
            // Diagnostics enabled, no IBA state saved: shown only on supported devices
            diagnosticsState && !ibaEnabledSaved -> {
                val eventConfig = ibaConfig
                // Example: diagnostics true, issue assist saved, no IBA state and no
                // get-successful record, so the answer is whatever isSupportedDevice returns.
                return eventConfig.isSupportedDevice()
            }
            else -> {
                return false
            }
        }
    }
    // endregion User Journey

    companion object {
        private const val IBA_ONLY_SCREEN = "iba_only_screen"

        private const val DIAGNOSTICS_ENABLED = "diagnostics_enabled"
        /**
         * Unlike DIAGNOSTICS_ENABLED and IBA_ONLY_SCREEN, these keys are public, so code outside
         * the class can refer to them.
         */
        const val ISSUE_ASSIST_ENABLED = "issue_assist_enabled"

        const val IBA_ENABLED = "iba_enabled"
        const val IBA_GET_SUCCESSFUL = "iba_get_successful"
        const val IBA_UPDATE_REQUIRED = "iba_update_required"
        const val IBA_CHANGED = "iba_changed"
        const val IBA_MSISDN = "iba_msisdn"
    }
}
