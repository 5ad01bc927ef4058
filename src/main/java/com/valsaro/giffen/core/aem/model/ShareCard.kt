/*
 * Serializable holder of five share strings; decoding fails if any is absent, as none has a
 * default.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class ShareCard(

    val shareTitle: String,
    val shareDesc: String,
    val shareCtaText: String,
    val shareCtaLink: String,
    val shareDetailText: String,

)
