/*
 * Serializable contact record in which every name, email and phone field is optional and is null
 * when not supplied.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactDetails(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val emailId: String? = null,
    val contactNumber: String? = null,
)
