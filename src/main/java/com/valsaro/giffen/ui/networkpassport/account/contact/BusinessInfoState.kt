/*
 * Holds the business form's input as an immutable value: three text field states with validators
 * attached, plus separate plain string values for size and affiliation.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import androidx.annotation.Keep
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.util.validateEmpty
import com.valsaro.giffen.util.validateName

@Keep
data class BusinessInfoState(
    val businessName: TextFieldState = TextFieldState(validator = ::validateName),
    val businessSize: TextFieldState = TextFieldState(validator = ::validateEmpty),
    val businessSizeValue: String = "",
    val businessAffiliationDisplayName: TextFieldState = TextFieldState(validator = ::validateEmpty),
    val businessAffiliationValue: String = ""
)
