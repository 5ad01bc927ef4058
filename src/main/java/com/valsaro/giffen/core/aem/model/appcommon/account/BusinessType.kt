package com.valsaro.giffen.core.aem.model.appcommon.account

import kotlinx.serialization.Serializable

/**
 * All three fields are non-null without defaults, so decoding fails when any key is missing.
 */
@Serializable
/**
 * Represents a business type with its title and value.
 */
data class BusinessType(val businessType: String, val title: String, val value:String)
