/*
 * Carries a profile's name parts, contact phone and email as nullable, kotlinx-serializable
 * values.
 */
package com.valsaro.giffen.core.profile.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProfileInfo(
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val contactPhoneNumber: String?,
    val emailId: String?,
)
