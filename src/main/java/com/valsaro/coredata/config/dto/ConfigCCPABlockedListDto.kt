/*
 * Holds a serializable set of nullable flags, one per named service, each left null when absent so
 * a mapper can supply defaults.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConfigCCPABlockedListDto(
    val adobe: Boolean? = null,
    val youtube: Boolean? = null,
    val crashlytics: Boolean? = null,
    val evdedex: Boolean? = null,
    val firebase_cloud_messaging: Boolean? = null,
    val shape: Boolean? = null,
    val nok_nok: Boolean? = null,
    val pririmex: Boolean? = null
)
