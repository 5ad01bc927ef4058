/*
 * Carries required account and phone numbers, plus optional selectedLine and tmoid.
 */
package com.valsaro.coredata.orchestrator.cart.model

import kotlinx.serialization.Serializable

/**
 * Optional fields missing from decoded input fall back to null.
 */
@Serializable
data class UserIdentifiers(
    val accountNumber: String,
    val phoneNumber: String,
    val selectedLine: String? = null,
    val tmoid: String? = null
)
