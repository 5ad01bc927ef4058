/*
 * Carries a flat set of string values decoded through kotlinx.serialization. The Immutable marker
 * tells Compose that an instance never changes, so composables that receive the same value again
 * can skip recomposition.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so decoding fails if any key is missing.
 * With no SerialName, each key must match its property name exactly.
 */
@Serializable
@Immutable
data class AccessoryDetailScreen(
    val accessoryImageAccessibility: String,
    val addToCartTitle: String,
    val additionalSpecDetails: String,
    val bopisAlertMessage: String,
    val bopisAlertTitle: String,
    val california:String,
    val colorLabel: String,
    val colorOptions: String,
    val contentResedential: String,
    val dimensionsLabel: String,
    val dot :String,
    val dueTodayAccessibility: String,
    val dueTodayLabel: String,
    val footer: String,
    val fullPriceAccessibility: String,
    val fullPriceLabel: String,
    val taxLabel:String,
    val imageNotAvailable: String,
    val monthlyPriceAccessibility: String,
    val noRatingLabel: String,
    val outOfStock: String,
    val withPaymentPlan: String,
    val perMonthLabel: String,
    val perMonthLabelNoInterest: String,
    val promotionTextAccessibility:String,
    val ratingsAccessibilityLabel: String,
    val reviewString: String,
    val reviewWebUrl:String,
    val reviewsLabel: String,
    val specificationLabel: String,
    val thumbnail: String,
    val weightLabel: String,
    val whatInBox: String
)
