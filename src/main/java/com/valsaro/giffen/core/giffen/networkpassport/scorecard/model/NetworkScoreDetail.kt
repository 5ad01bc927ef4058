/*
 * Serializable pair of nullable floats; only primary has a default, so tmo must always be
 * supplied.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkScoreDetail(
    val tmo: Float?,
    val primary: Float? = null
)
