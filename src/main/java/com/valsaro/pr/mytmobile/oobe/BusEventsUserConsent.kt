/*
 * Defines the two string keys for the consent-completed and consent-canceled events.
 */
package com.valsaro.pr.mytmobile.oobe

object BusEventsUserConsent {
    const val CONSENT_COMPLETED = "user.consent.event.consent.completed"
    const val CONSENT_CANCELED = "user.consent.event.consent.canceled"
}
