/*
 * Bundles display strings, a deep-link URL string and two flow sections into one serializable
 * value, marked @Immutable so Compose can treat instances as stable.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding with default settings needs every field present; only
 * cancelText and searchText accept null.
 */
@Serializable
@Immutable
data class ReviewCart(
    val pageTitleLabel: String,
    val dueTodayLabel: String,
    val shopButtonLabel: String,
    val emptyCartLabel: String,
    val emptyCartDescription: String,
    val shopPhoneDeepLinkURL : String,
    val upgradeFlow: UpgradeFlowSection,
    val addALineFlow: AddALineFlowSection,
    val cancelText: String?,
    val searchText: String?,
    val changeShippingAddressDescription: String
)
