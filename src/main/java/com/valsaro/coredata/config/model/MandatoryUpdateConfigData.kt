/*
 * Holds update-prompt settings as an immutable value that kotlinx.serialization can encode and
 * decode, with no logic of its own.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails if any of these keys is missing.
 */
@Serializable
data class MandatoryUpdateConfigData(
    val enabled: Boolean,
    val upgradeByDate: String,
    val url: String,
    val versionCode: Int,
    val minSDK: Int,
    val ctaTitle: String,
    val title: String,
    val description: String,
    val forceUpdateVersionCode: Int,
    val flexibleUpdateVersionCode: Int,
    val flexibleUpdateStaleMaxDays: Int
)
