package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

/**
 * Resource ids of the estimated tax sheet's parts; the sheet exposes them with testTagsAsResourceId.
 */
internal object EstimatedTaxTestTags {
    const val PAGE_TITLE_LABEL = "EstimatedTaxView_page_title_label"
    const val TAX_BREAKDOWN_LABEL = "EstimatedTaxView_tax_breakdown_label"
    const val ESTIMATED_TAX_CONTAINER = "EstimatedTaxView_estimated_tax_container"
    const val TAX_ROW = "EstimatedTaxView_tax_row"
}
