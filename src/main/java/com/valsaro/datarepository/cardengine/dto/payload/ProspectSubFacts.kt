/*
 * Holds carrier, cart, order, trial and customer-status fields as an immutable value, with
 * kotlinx.serialization generating its serializer from the constructor properties.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

/**
 * Only carrierName, newTrialCustomer and isBusinessCustomer are non-null, so decoding a null for
 * any of them fails.
 */
@Serializable
data class ProspectSubFacts(
    val carrierName: String,
    val cartID: String?,
    val orderID: String?,
    val cartError: String?,
    val portInLater: Boolean?,
    val newCustomer: Boolean?,
    val tmobileIdExists: Boolean?,
    val isActiveUSCarrierCode: Boolean?,
    val newTrialCustomer: Boolean,
    val trialError: String?,
    val trialOrderId: String?,
    val isBusinessCustomer: Boolean
) {
    /**
     * The empty companion lets extension functions be declared on ProspectSubFacts.Companion.
     */
    companion object
}
