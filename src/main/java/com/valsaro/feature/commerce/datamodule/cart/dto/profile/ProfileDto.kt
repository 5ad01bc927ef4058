/*
 * Turns a deserialized profile into the domain Profile; only profileId must be present in the
 * input.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Profile
import kotlinx.serialization.Serializable

@Serializable
data class ProfileDto(
    val profileId: String,
    val lastName: String? = null,
    val firstName: String? = null,
    val phoneNumber: String? = null,
    val emailId: String? = null
)

/**
 * Absent or null name, phone and email fields become empty strings, so Profile never receives null
 * for them.
 */
fun ProfileDto.toModel(): Profile = Profile(
    profileId,
    lastName.orEmpty(),
    firstName.orEmpty(),
    phoneNumber.orEmpty(),
    emailId.orEmpty()
)
