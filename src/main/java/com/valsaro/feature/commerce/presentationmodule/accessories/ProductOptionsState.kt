/*
 * Bundles a product's color option view data and its images into one immutable value for
 * presentation.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import com.valsaro.feature.commerce.domainmodule.accessories.model.Image
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData

data class ProductOptionsState(
    val colorOptionsViewData: List<ColorOptionViewData>,
    val productImages: List<Image>,
)
