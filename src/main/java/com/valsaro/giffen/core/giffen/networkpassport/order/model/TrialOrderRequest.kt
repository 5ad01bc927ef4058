/*
 * Serializable request for placing a trial order; the nested e911Address compiles only because
 * AddressDetail also has a serializer.
 */
package com.valsaro.giffen.core.giffen.networkpassport.order.model

import com.valsaro.giffen.core.address.dto.AddressDetail
import kotlinx.serialization.Serializable

@Serializable
data class TrialOrderRequest(
    val eligiblityId: String,
    val fingerPrintID: String,
    val imsi: String,
    val termsAndConditionsAccepted: Boolean,
    val iccId: String,
    val e911Address: AddressDetail
)
