/*
 * Holds one boolean flag per named service; serialized keys match the property names, and only
 * pririmex can change after construction.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class ConfigCCPABlockedList(
    val adobe: Boolean,
    val youtube: Boolean,
    val crashlytics: Boolean,
    val evdedex: Boolean,
    val firebase_cloud_messaging: Boolean,
    val shape: Boolean,
    val nok_nok: Boolean,
    var pririmex : Boolean
)
