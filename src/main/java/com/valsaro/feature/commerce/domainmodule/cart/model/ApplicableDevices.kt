/*
 * Holds the text and image reference for a device family's promotional offer as an immutable
 * record with no logic of its own.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations generate code from the constructor properties, so any added field must be a
 * type that kotlinx.serialization and Parcelize can both handle.
 */
@Serializable
@Parcelize
data class ApplicableDevices(
    val deviceFamily: String,
    val deviceImage: String,
    val promoOfferLabel: String,
    val promoTitle: String,
    val promoOfferCriteriaTitle: String,
    val promoOfferCriteriaItems: List<String>,
    val learMoreLinkText: String,
    val getOfferButtonTitle: String,
    val legalTermsFooterText: String,
    val faqLinkText: String,
) : Parcelable
