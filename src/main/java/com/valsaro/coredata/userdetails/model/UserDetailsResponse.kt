/*
 * Serializable response whose analytics falls back to a default UserDetailsAnalytics when the key
 * is absent.
 */
package com.valsaro.coredata.userdetails.model

import kotlinx.serialization.Serializable

@Serializable
data class UserDetailsResponse(
    val analytics: UserDetailsAnalytics = UserDetailsAnalytics()
)
