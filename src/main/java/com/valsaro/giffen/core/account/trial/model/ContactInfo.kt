package com.valsaro.giffen.core.account.trial.model

import kotlinx.serialization.Serializable

/**
 * Contact info of a trial; every field may be absent.
 */
@Serializable
data class ContactInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val email: String? = null
)
