/*
 * Sheet state holding optional device connection charge content and an optional error; both start
 * null.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.DeviceConnectionCharge

data class DCCUiState(
    val dccBottomSheetAemContent: DeviceConnectionCharge? = null,
    val error: ApplicationGlobalError? = null
)
