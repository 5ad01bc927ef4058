/*
 * Holds an auto-pay details payload as one kotlinx-serializable data class whose properties are
 * all nullable, with nested types for the auto-pay settings and payment methods.
 */
package com.valsaro.coredata.braavos.model.autopay

import androidx.annotation.Keep
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.coredata.braavos.model.PaymentMethods
import kotlinx.serialization.Serializable

/**
 * The Keep annotation tells code shrinking to keep this class rather than remove or rename it.
 */
@Serializable
@Keep
data class AutoPayDetailsResponse(
    val nameOnAccount: String?,
    val banNumber: String?,
    val applePayAvailable: Boolean?,
    val isSprintMigratedUser: Boolean?,
    val showMoreMigrationDetails: Boolean?,
    val autoPayDetails: AutoPayDetails?,
    val autoPayEnabledPaymentMethod: PaymentMethod?,
    val paymentMethods: PaymentMethods?
)
