/*
 * Screen state with four mutable fields, each defaulting to false or null.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

data class AccountSubmitState(
    var accountSubmitTermsConditionsAccepted: Boolean = false,
    var accountSubmitErrorMessage: String? = null,
    var onSubmit: Boolean = false,
    var onOrderSubmitted: Boolean = false,
)
