/*
 * Groups the text shown by the IMEI entry form, including the placeholder, help copy and two
 * separate error messages, into one value.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common

data class ImeiEntryFormContent(
    val header: String,
    val imeiTextFieldPlaceholder: String,
    val howToFindYourImei: String,
    val howToFindYourImeiDescription: String,
    val helpMeFindMyImei: String,
    val imeiTextFieldErrorMessage: String,
    val invalidDeviceDetailImeiErrorMessage: String,
)
