/*
 * Client data for a chrome request: login timestamps, onboarding state and an optional Vault,
 * which serializes under the key migration_info.
 */
package com.valsaro.datarepository.cardengine.chrome.dto

import com.valsaro.cardengine.coredata.onboarding.Onboarding
import com.valsaro.coredata.login.Vault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChromeRequestClientData(
    val firstLogin: Long,
    val lastLogin: Long,
    val onboarding: Onboarding,
    @SerialName("migration_info")
    val vault: Vault?
)
