/*
 * Serializable customer name holder; every part defaults to null, so any may be absent.
 */
package com.valsaro.coredata.xecm.dto

import kotlinx.serialization.Serializable

@Serializable
data class CustomerDto(
    val fullName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
)
