/*
 * Holds the bottom sheet's state: tax content and error, each null until loaded or reported.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.EstimatedTaxSection

data class EstimatedUiState(
    val estimatedTaxContent: EstimatedTaxSection? = null,
    val error: ApplicationGlobalError? = null
)
