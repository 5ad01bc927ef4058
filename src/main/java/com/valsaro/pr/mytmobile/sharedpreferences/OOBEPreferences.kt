/*
 * Records the diagnostics and issue-assist opt-ins plus a migration flag in the "oobe" file. OOBE
 * is due until both opt-in keys have been written, whatever their values. Turning diagnostics off
 * also forces issue assist off.
 */
package com.valsaro.pr.mytmobile.sharedpreferences

/**
 * Shared preferences connected with OOBE
 */
class OOBEPreferences : BaseSharedPreferences(), PreferenceKey.OOBE {

    override val fileName: String get() {
        return "oobe"
    }

    val diagnosticsState: Boolean
        get() {
            return getBoolean("diagnostics_enabled", false)
        }

    /**
     * Disabling diagnostics also writes issue assist as false, so both keys exist afterwards and
     * shouldShowOOBE returns false.
     */
    fun saveDiagnosticsState(state: Boolean) {
        putBoolean("diagnostics_enabled", state)
        if (!state) {
            saveIssueAssistState(false)
        }
    }

    val issueAssistState: Boolean
        get() {
            return getBoolean("issue_assist_enabled", false)
        }

    val isMigrationDone: Boolean
        get() {
            return getBoolean("migration_done", false)
        }

    fun setMigrationDone() {
        putBoolean("migration_done", true)
    }

    /**
     * This tests whether the keys are present, not their values, so two stored false values still
     * suppress OOBE.
     */
    fun shouldShowOOBE(): Boolean {
        return !hasDiagnosticsState() || !hasIssueAssistState()
    }

    fun hasDiagnosticsState(): Boolean {
        return contains("diagnostics_enabled")
    }

    fun saveIssueAssistState(state: Boolean) {
        putBoolean("issue_assist_enabled", state)
    }

    fun hasIssueAssistState(): Boolean {
        return contains("issue_assist_enabled")
    }

}
