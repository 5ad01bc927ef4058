/*
 * Turns raw event strings from the DTOs into ProfileEvent and LineEvent values. ProfileMapper and
 * CartMapper call these through mapNotNull, so a null result quietly removes that event from the
 * mapped history instead of raising an error. The JvmName annotation sets the JVM class that holds
 * these top-level functions, so Java callers reach them as EventHistoryMapperKt methods. An enum
 * entry added without a matching branch here is dropped during mapping.
 */
@file:JvmName("EventHistoryMapperKt")

package com.valsaro.giffen.core.event

import com.valsaro.giffen.core.event.dto.LineEvent
import com.valsaro.giffen.core.event.dto.ProfileEvent

/**
 * Matches the exact, case-sensitive event string of each ProfileEvent. If two entries shared a
 * string, the earlier branch would win. An unrecognised string gives null.
 */
fun convertToProfileEvent(value: String): ProfileEvent? = when (value) {
    ProfileEvent.CONTACT_INFO_POSTED.event -> ProfileEvent.CONTACT_INFO_POSTED
    ProfileEvent.ADDRESS_POSTED_SHIPPING.event -> ProfileEvent.ADDRESS_POSTED_SHIPPING
    ProfileEvent.ADDRESS_POSTED_BILLING.event -> ProfileEvent.ADDRESS_POSTED_BILLING
    // E911 and PPU address events also exist in LineEvent; which enum applies depends on whether
    // the string arrives in the profile's event list or a line's list.
    ProfileEvent.ADDRESS_POSTED_E911.event -> ProfileEvent.ADDRESS_POSTED_E911
    ProfileEvent.ADDRESS_POSTED_PPU.event -> ProfileEvent.ADDRESS_POSTED_PPU
    ProfileEvent.ADDRESS_POSTED_STORE.event -> ProfileEvent.ADDRESS_POSTED_STORE
    ProfileEvent.ADDRESS_POSTED_USER.event -> ProfileEvent.ADDRESS_POSTED_USER
    ProfileEvent.CREDIT_CHECK_POSTED.event -> ProfileEvent.CREDIT_CHECK_POSTED
    ProfileEvent.PAYMENT_POSTED.event -> ProfileEvent.PAYMENT_POSTED
    ProfileEvent.SHIPPING_OPTION_POSTED.event -> ProfileEvent.SHIPPING_OPTION_POSTED
    ProfileEvent.SECURITY_PIN_POSTED.event -> ProfileEvent.SECURITY_PIN_POSTED
    ProfileEvent.LANGUAGE_POSTED.event -> ProfileEvent.LANGUAGE_POSTED
    ProfileEvent.CONSENT_POSTED_COPPA.event -> ProfileEvent.CONSENT_POSTED_COPPA
    ProfileEvent.CONSENT_POSTED_SMS.event -> ProfileEvent.CONSENT_POSTED_SMS
    ProfileEvent.CONSENT_POSTED_ORDER.event -> ProfileEvent.CONSENT_POSTED_ORDER
    ProfileEvent.CONSENT_POSTED_PAYMENT.event -> ProfileEvent.CONSENT_POSTED_PAYMENT
    ProfileEvent.CONSENT_POSTED_AUTOPAY.event -> ProfileEvent.CONSENT_POSTED_AUTOPAY
    ProfileEvent.CONSENT_POSTED_PHPDECLINE.event -> ProfileEvent.CONSENT_POSTED_PHPDECLINE
    ProfileEvent.CONSENT_POSTED_PLAN.event -> ProfileEvent.CONSENT_POSTED_PLAN
    ProfileEvent.CONSENT_POSTED_E911.event -> ProfileEvent.CONSENT_POSTED_E911
    ProfileEvent.CONSENT_POSTED_TC.event -> ProfileEvent.CONSENT_POSTED_TC
    ProfileEvent.AUTO_PAY_POSTED.event -> ProfileEvent.AUTO_PAY_POSTED
    else -> null
}

/**
 * Uses the same exact-match lookup for line events; an unrecognised string gives null.
 */
fun convertToLineEvent(value: String): LineEvent? = when (value) {
    // Only these five line event types survive CartMapper, so any other string on a line,
    // including a profile-only event, is left out.
    LineEvent.SIM_POSTED.event -> LineEvent.SIM_POSTED
    LineEvent.PLAN_POSTED.event -> LineEvent.PLAN_POSTED
    LineEvent.PORT_IN_POSTED.event -> LineEvent.PORT_IN_POSTED
    LineEvent.ADDRESS_POSTED_E911.event -> LineEvent.ADDRESS_POSTED_E911
    LineEvent.ADDRESS_POSTED_PPU.event -> LineEvent.ADDRESS_POSTED_PPU
    else -> null
}
