/*
 * Serializable record of six string fields describing an APN entry; each defaults to empty, so
 * decoding tolerates absent keys.
 */
package com.valsaro.coredata.devicehelp.model

import kotlinx.serialization.Serializable

@Serializable
data class Apn(
    val apnsType: String = "",
    val name: String = "",
    val mcc: String = "",
    val mnc: String = "",
    val apn: String = "",
    val type: String = ""
)
