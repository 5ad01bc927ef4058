/*
 * Carries a profile's names, phone, email and addresses, all nullable, as a kotlinx-serializable
 * data class.
 */
package com.valsaro.giffen.core.profile.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding by default requires each key to be present, even when
 * null.
 */
@Serializable
data class ProfileResponseDto(
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val contactPhoneNumber: String?,
    val emailId: String?,
    val addresses: List<ProfileAddress>?
)
