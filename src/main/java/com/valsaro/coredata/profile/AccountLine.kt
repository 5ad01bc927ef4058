/*
 * A serializable account line holding a contract code, names and a phone number; only familyName
 * may be null.
 */
package com.valsaro.coredata.profile

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AccountLine(
    val contractCode: String,
    val firstName: String,
    val familyName: String?,
    val phoneNumber: String
)
