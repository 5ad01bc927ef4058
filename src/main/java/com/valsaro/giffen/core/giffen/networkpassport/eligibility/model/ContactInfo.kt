/*
 * Holds a person's name and email for kotlinx serialization; middleName may be omitted, defaulting
 * to null.
 */
package com.valsaro.giffen.core.giffen.networkpassport.eligibility.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfo(
    val firstName: String,
    val middleName: String? = null,
    val lastName: String,
    val email: String
)
