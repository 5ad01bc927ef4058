/*
 * Holds the display text for one promotion on the product detail page; only promoId is required,
 * other text defaults to empty strings.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

data class PromotionUiState(
    val title: String = "",
    val appliedString: String = "",
    val promoId: String,
    val name: String = "",
    val recurringPromoHeading: String? = null,
    val recurringPromoDescription: String? = null,
    val description: String = "",
    val promoDetailsLinkText: String = "",
    val promoDetailsLink: String = "",
    val longDescription: String = "",
)
