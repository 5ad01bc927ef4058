/*
 * Serializable contact name and email record where only firstName is non-null.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

@Serializable
data class ContactDetails(
    val firstName: String,
    val middleName: String?,
    val lastName: String?,
    val emailId: String?
)
