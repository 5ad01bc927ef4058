package com.valsaro.feature.commerce.domainmodule.checkout.model.shipping

import kotlinx.serialization.Serializable

/**
 * A store offered for pick-up. Every field defaults to null, so Store() stands for "no store
 * chosen yet".
 */
@Serializable
data class Store(
    var storeParticipation: String? = null,
    var displayMode: String? = null,
    var eligibleFulfillmentType: List<String>? = null,
    var id: String? = null,
    var type: String? = null,
    var storeDefinition: String? = null,
    var name: String? = null,
    var telephone: String? = null,
    var url: String? = null,
    var inStoreAppointment: Boolean? = null,
    var description: String? = null,
    var deviceRepair: Boolean? = null,
    var hasSprintStack: Boolean? = null,
    var hasTmobileStack: Boolean? = null,
    var location: Location? = null,
    var spanish: Boolean? = null,
    var inStoreWaitTime: String? = null,
    var storeTag: List<String>? = null,
    var storeDistance: Double? = null,
    var staticMap: String? = null,
    var standardHours: List<StandardHour>? = null,
)
