/*
 * Wraps one AccountContactInfo so it serializes nested under an accountContactInfo field.
 */
package com.valsaro.giffen.core.account.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccountContactInfoRequestDto(
    val accountContactInfo: AccountContactInfo
)
