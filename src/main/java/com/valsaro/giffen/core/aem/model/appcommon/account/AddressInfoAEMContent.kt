/*
 * Holds a set of display strings plus an optional nested PrivacyTerms, decoded as one object whose
 * keys match the property names.
 */
package com.valsaro.giffen.core.aem.model.appcommon.account

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization defaults, each property without a default value is required, so
 * nullable ones still need their key, possibly null; only warningIconContentText may be missing,
 * falling back to "warning", and encoding omits it while it equals that default.
 */
@Serializable
data class AddressInfoAEMContent(

    val title: String,
    val title2: String,
    val subTitle: String,
    val subTitleProfile: String,
    val subTitleProfileBusiness: String?,
    val subTitleBusiness: String?,
    val subHeader: String,
    val subHeader2: String,
    val subHeader3: String,
    val addressTextField: String,
    val addressErrorText: String,
    val aptTextField: String,
    val cityTextField: String,
    val cityErrorText: String,
    val zipCodeTextField: String,
    val zipCodeErrorText: String,
    val stateTextField: String,
    val stateErrorText: String,
    val sameShippingAddressTitle: String,
    val sameE911AddressTitle: String,
    val termsandConditionsText: String,
    val editText: String,
    val primaryButton: String,
    val primaryButton2: String,
    val invalidAddressErrorText: String,
    val profileDescription: String?,
    val addressDescription: String,
    val addressVerifiedDescription: String,

    val privacyTerms: PrivacyTerms?,

    val warningIconContentText: String = "warning"  ,

)
