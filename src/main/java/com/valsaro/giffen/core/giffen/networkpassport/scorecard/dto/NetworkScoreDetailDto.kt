/*
 * Holds one score as two nullable strings; primary may be left out and then defaults to null.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.dto

import kotlinx.serialization.Serializable

@Serializable
data class NetworkScoreDetailDto(val tmo: String?, val primary: String? = null)
