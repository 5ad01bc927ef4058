/*
 * Holds the text for an accessory detail screen (labels, alerts, accessibility descriptions and a
 * review web address) as one value that kotlinx.serialization decodes from a keyed payload.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so decoding throws if any key is missing or
 * null. Each key must match its property name exactly.
 */
@Serializable
data class AccessoryDetailScreenDto(
    val accessoryImageAccessibility: String,
    val addToCartTitle: String,
    val additionalSpecDetails: String,
    val bopisAlertMessage: String,
    val bopisAlertTitle: String,
    val california: String,
    val colorLabel: String,
    val colorOptions: String,
    val contentResedential: String,
    val dimensionsLabel: String,
    val dot: String,
    val dueTodayAccessibility: String,
    val dueTodayLabel: String,
    val footer: String,
    val fullPriceAccessibility: String,
    val fullPriceLabel: String,
    val taxLabel: String,
    val imageNotAvailable: String,
    val monthlyPriceAccessibility: String,
    val noRatingLabel: String,
    val outOfStock: String,
    val withPaymentPlan: String,
    val perMonthLabel: String,
    val perMonthLabelNoInterest: String,
    val promotionTextAccessibility: String,
    val ratingsAccessibilityLabel: String,
    val reviewString: String,
    val reviewWebUrl: String,
    val reviewsLabel: String,
    val specificationLabel: String,
    val thumbnail: String,
    val weightLabel: String,
    val whatInBox: String,
)
