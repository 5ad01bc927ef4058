/*
 * Holds two nullable strings serializable by kotlinx.serialization; either may be null.
 */
package com.valsaro.coredata.userdetails.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserDetailsAnalyticsDTO(
    val encryptedAccountNumber: String?,
    val encryptedPhoneNumber: String?
)
