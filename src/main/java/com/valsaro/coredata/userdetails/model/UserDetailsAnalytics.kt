/*
 * Holds two encrypted identifiers as strings, both empty by default.
 */
package com.valsaro.coredata.userdetails.model

import kotlinx.serialization.Serializable

@Serializable
data class UserDetailsAnalytics(val encryptedBAN: String = "", val encryptedMSISDN: String = "")
