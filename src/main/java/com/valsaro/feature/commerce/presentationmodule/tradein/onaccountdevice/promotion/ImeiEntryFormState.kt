/*
 * Carries the state of one IMEI entry form as a single immutable value.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.feature.commerce.presentationmodule.tradein.common.ImeiEntryFormContent

data class ImeiEntryFormState(
    val imeiNumber: String,
    val errorMessage: String,
    val content: ImeiEntryFormContent,
    val isValid: Boolean = false
)
