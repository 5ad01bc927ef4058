/*
 * Serializable request payload with a required transaction date-time string, while the document
 * set, customers and accounts default to null when absent.
 */
package com.valsaro.coredata.xecm.dto

import kotlinx.serialization.Serializable

@Serializable
data class AgreementsRequestDto(
    val transactionDateTime: String,
    val documentSet: GlobalDocumentSetDto? = null,
    val customers: List<CustomerDto>? = null,
    val accounts: List<AccountDto>? = null,
)
