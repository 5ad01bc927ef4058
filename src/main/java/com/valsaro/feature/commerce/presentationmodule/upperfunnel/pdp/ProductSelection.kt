/*
 * Pairs an optional SKU string with an optional SimpleProduct, both defaulting to null.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SimpleProduct

data class ProductSelection(val sku: String? = null, val product: SimpleProduct? = null)
