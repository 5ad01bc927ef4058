/*
 * Carries the body of a password change: transaction and user ids, a Password, and optional fields
 * that stay null unless supplied, with flowIndicator defaulting to "profile".
 */
package com.valsaro.profilesdk.changePassword.model

data class Data(
    val transId: String,
    val userId: String,
    val flowIndicator: String = "profile",
    var password: Password,
    val allowSkip: Boolean? = null,
    val authorizationCode: String? = null,
    val sessionNumber: String? = null,
    val keyInfo: Array<String>? = null,
    val IAMLastPwdUpdateTimestamp: String? = null,
    val isDst: Boolean? = null,
    val actions: Array<String>? = null,
    val isValidPinSet: Boolean? = null,
    val email: String? = null,
    val isPortPinFlag: String? = null
)
