package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

/**
 * A pick-up store as the shipping options service sends it and as the update request carries it.
 */
@Serializable
data class StoreDto(
    var storeParticipation: String?,
    var displayMode: String?,
    var eligibleFulfillmentType: List<String>?,
    var id: String?,
    var type: String?,
    var storeDefinition: String?,
    var name: String?,
    var telephone: String?,
    var url: String?,
    var inStoreAppointment: Boolean?,
    var description: String?,
    var deviceRepair: Boolean?,
    var hasSprintStack: Boolean?,
    var hasTmobileStack: Boolean?,
    var location: LocationDto,
    var spanish: Boolean?,
    var inStoreWaitTime: String?,
    var storeTag: List<String>?,
    var storeDistance: Double?,
    var staticMap: String?,
    var standardHours: List<StandardHourDto>?,
)
