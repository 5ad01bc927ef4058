/*
 * Serializable record of an id, test and integer timeout; missing fields decode as empty or zero.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class AfterFix(
    val id: String = "",
    val test: String = "",
    val timeout: Int = 0
)
