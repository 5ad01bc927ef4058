/*
 * Immutable snapshot of the address screen: it starts in Loading with no address, no error,
 * default strings and the success flag false.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.cart.model.PPUAddressStrings
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState

/**
 * As a data class, it is changed by copying, and instances compare by value.
 */
data class PPUAddressUiState(
    val displayState: DisplayState = DisplayState.Loading,
    val isGetAddressSuccess: Boolean = false,
    val ppuAddressStrings: PPUAddressStrings = PPUAddressStrings(),
    val address: ProfileAddress? = null,
    val error: ApplicationGlobalError? = null,
)
