/*
 * Serializable contact record that requires a first name; decoding input without one fails, while
 * a missing email becomes null.
 */
package com.valsaro.giffen.core.line.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfo(
    val firstName: String,
    val emailId: String? = null,
)
