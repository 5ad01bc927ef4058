package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.feature.commerce.domainmodule.aem.model.pdp.SpecificationViewContent

/**
 * Represents the state of the specification screen in the Product Details Page (PDP).
 *
 *
 * Contains an optional `specificationViewContent` object that holds the detailed specifications
 * of the product.
 *
 * @property specificationViewContent The detailed specifications for the product.
 */
data class SpecificationUiState(
    val specificationViewContent: SpecificationViewContent? = null
)
