/*
 * Holds a profile's id, name, phone and email in one immutable serializable record.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field is missing, since none has a default.
 */
@Serializable
data class Profile(

    val profileId: String,
    val lastName: String,
    val firstName: String,
    val phoneNumber: String,
    val emailId: String

    )
