/*
 * Holds mandatory-update settings decoded with kotlinx.serialization: flag, deadline, URL, version
 * thresholds and prompt texts. Every property is nullable and defaults to null, so an absent key
 * decodes to null rather than failing.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unannotated properties such as versionCode and minSDK use their Kotlin names as JSON keys, so
 * renaming them changes the expected input.
 */
@Serializable
public data class MandatoryUpdateDto(
    public val enabled: Boolean? = null,
    @SerialName("upgrade_by_date")
    public val upgradeByDate: String? = null,
    public val url: String? = null,
    public val versionCode: Int? = null,
    public val minSDK: Int? = null,
    @SerialName("cta_title")
    public val ctaTitle: String? = null,
    public val title: String? = null,
    public val description: String? = null,
    @SerialName("force_update_version_code")
    public val forceUpdateVersionCode: Int? = null,
    @SerialName("flexible_update_version_code")
    public val flexibleUpdateVersionCode: Int? = null,
    @SerialName("flexible_update_stale_max_days")
    public val flexibleUpdateStaleMaxDays: Int? = null,
)
