/*
 * Holds the display strings and link values for a marketing preferences details screen as one
 * immutable value decoded with kotlinx.serialization; title is the only field that accepts null,
 * so every other field needs a non-null string.
 */
package com.valsaro.coredata.profile.notification

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The Serializable annotation generates the serializer used to decode this class, and Keep stops
 * code shrinking from removing or renaming the class.
 */
@Serializable
@Keep
data class MarketingPreferencesDetailsScreen(
    val title: String?,
    val userInfoTitle: String,
    val userLineTitle: String,
    val emailTitle: String,
    val emailEditButton: String,
    val preferencesTitle: String,
    val preferencesDescription: String,
    val optOutTitle: String,
    val optOutDescription: String,
    val directMailTitle: String,
    val directMailDescription: String,
    val contactUsTitle: String,
    val contactUsLink: String,
    val saveButtonTitle: String,
    val saveSuccessMessage: String,
    val saveErrorMessage: String,
    val restrictedUserLineMessage: String,
    val kidsLineMessage: String,
    val kidsLinesLinkText: String,
    val kidsLinesLink: String
)
