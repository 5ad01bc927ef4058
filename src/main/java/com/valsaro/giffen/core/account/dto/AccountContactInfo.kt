/*
 * Serializable contact record holding name, email and phone; only the middle name may be null.
 */
package com.valsaro.giffen.core.account.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccountContactInfo(
    val firstName: String,
    val middleName: String?,
    val lastName: String,
    val emailId: String,
    val phoneNumber: String
)
