package com.valsaro.pr.mytmobile.profile.ui.actions

import java.io.Serializable

/**
 * Sealed class for handling profile requests perform in relation to login, error handling, etc.
 */
sealed class ProfileAction : Action, Serializable {
    /**
     * Get the lines of an account.
     */
    object AccountGetLines: ProfileAction()

    /**
     * Get blocking options for a specific line.
     */
    object BlockingGetLineDetail : ProfileAction()

    /**
     * Update blocking options for a specific line.
     */
    object BlockingUpdateLine : ProfileAction()

    /**
     * Get marketing preferences.
     */
    object MarketingPreferencesGetData : ProfileAction()

    /**
     * Update email for marketing preferences.
     */
    object MarketingPreferencesUpdateEmail : ProfileAction()

    /**
     * Get alert preferences.
     */
    object NotificationGetData : ProfileAction()

    /**
     * Update alert preferences for a specific line.
     */
    object NotificationUpdateAlertsPreference : ProfileAction()

    /**
     * Completed action.
     */
    object DONE : ProfileAction()
}
