/*
 * A data-layer setup decoded by kotlinx.serialization from JSON, with SerialName mapping each
 * snake_case key to a property.
 */
package com.valsaro.fusionadobeprovider.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Missing share flags decode as false; the two maps and the block list have no defaults, so
 * decoding fails when any is absent.
 */
@Serializable
data class TmoDataLayerConfig(
    @SerialName("share_ip_address") val shareIpAddress: Boolean = false,
    @SerialName("share_user_location") val shareUserLocation: Boolean = false,
    @SerialName("share_software_info") val shareSoftwareInfo: Boolean = false,
    @SerialName("data_map_common") val dataMapCommon: JsonObject,
    @SerialName("data_map") val dataMap: JsonObject,
    @SerialName("event_type_block_list") val eventTypeBlockList: List<String>
)
