/*
 * Holds one label's uri, locale and id for kotlinx serialization.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input missing any of these keys still decodes.
 */
@Serializable
data class Labels(
    val uri:String?=null,
    val locale:String? =null,
    val labelId:String? =null
)
