/*
 * Holds used and allocated data amounts, both kept as unparsed strings for serialization.
 */
package com.valsaro.giffen.core.giffen.networkpassport.scorecard.model

import kotlinx.serialization.Serializable

@Serializable
data class UsageInfo(val usedData:String,
val allocatedData: String) {

}
