/*
 * Serializable transfer object with one account number string, required in input because it has no
 * default.
 */
package com.valsaro.coredata.xecm.dto

import kotlinx.serialization.Serializable

@Serializable
data class AccountDto(val accountNumber: String)
