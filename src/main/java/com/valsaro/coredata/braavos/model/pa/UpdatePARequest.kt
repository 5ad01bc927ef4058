/*
 * Serializable request that carries one nullable payment method, reusing SetUpPARequest's nested
 * PaymentMethod type.
 */
package com.valsaro.coredata.braavos.model.pa

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UpdatePARequest(val paymentMethod: SetUpPARequest.PaymentMethod?)
