/*
 * Holds the Network Passport route strings as compile-time constants, so navigation calls and
 * graph declarations share one spelling of each route.
 */
package com.valsaro.giffen.ui.nav

/**
 * Individual destinations available to user via Network Passport flow
 */
object NetworkPassportDestinations {
    /**
     * Every value in this object differs from the others, so each route resolves to exactly one
     * destination.
     */
    const val NETWORK_PASSPORT_SUBMIT = "NETWORK_PASSPORT_SUBMIT"

    const val NETWORK_PASSPORT_COMPLETE = "NETWORK_PASSPORT_COMPLETE"

    /**
     * The route value ends in UNLOCK rather than UNLOCK_CHECK, so any code matching the raw string
     * must use this exact value.
     */
    const val NETWORK_PASSPORT_UNLOCK_CHECK = "NETWORK_PASSPORT_UNLOCK"

    const val NETWORK_PASSPORT_PHONE_LOCKED = "NETWORK_PASSPORT_PHONE_LOCKED"

    const val NETWORK_PASSPORT_ACCOUNT_START = "NETWORK_PASSPORT_ACCOUNT_START"

    const val NETWORK_PASSPORT_CONTACT_INFO = "NETWORK_PASSPORT_CONTACT_INFO"

    /**
     * The constant is named for address info, but its route value is
     * NETWORK_PASSPORT_PERSONAL_INFO, and navigation matches on that value.
     */
    const val NETWORK_PASSPORT_ADDRESS_INFO = "NETWORK_PASSPORT_PERSONAL_INFO"
    const val NETWORK_PASSPORT_BUSINESS_CONTACT_INFO = "NETWORK_PASSPORT_BUSINESS_CONTACT_INFO"
    const val NETWORK_PASSPORT_BUSINESS_ADDRESS_INFO = "NETWORK_PASSPORT_BUSINESS_ADDRESS_INFO"
    const val NETWORK_PASSPORT_BUSINESS_SUBMIT = "NETWORK_PASSPORT_BUSINESS_SUBMIT"
    const val NETWORK_PASSPORT_SCORECARD = "NETWORK_PASSPORT_SCORECARD"
    const val NETWORK_PASSPORT_AVAILABLE_CONFIRM = "NETWORK_PASSPORT_AVAILABLE_CONFIRM"
    /**
     * The Pixel and Samsung instruction screens have separate routes.
     */
    const val NETWORK_PASSPORT_AVAILABLE_INSTRUCTION_PIXEL = "NETWORK_PASSPORT_AVAILABLE_INSTRUCTION_PIXEL"
    const val NETWORK_PASSPORT_AVAILABLE_INSTRUCTION_SAMSUNG = "NETWORK_PASSPORT_AVAILABLE_INSTRUCTION_SAMSUNG"
    const val NETWORK_PASSPORT_SPLASH = "NETWORK_PASSPORT_SPLASH"
    const val NETWORK_PASSPORT_SURVEY = "NETWORK_PASSPORT_SURVEY"
}
