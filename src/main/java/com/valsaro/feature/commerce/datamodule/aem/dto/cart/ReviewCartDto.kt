/*
 * Holds the review-cart page labels, shop deep link and upgrade and add-a-line sections decoded by
 * kotlinx.serialization; only cancelText and searchText may be absent, defaulting to null.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class ReviewCartDto(
    val pageTitleLabel: String,
    val dueTodayLabel: String,
    val shopButtonLabel: String,
    val emptyCartLabel: String,
    val emptyCartDescription: String,
    val shopPhoneDeepLinkURL: String,
    val upgradeFlow: UpgradeFlowSectionDto,
    val addALineFlow: AddALineFlowSectionDto,
    val cancelText: String? = null,
    val searchText: String? = null,
    val changeShippingAddressDescription: String,
)
