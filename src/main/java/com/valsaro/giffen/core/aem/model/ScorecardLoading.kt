/*
 * Serializable holder of three strings, all required when decoding since none has a default.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class ScorecardLoading(


    val title: String,
    val subTitle: String,
    val desc: String,
)
