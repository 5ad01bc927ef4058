/*
 * Holds autopay and billing fields decoded by kotlinx.serialization; every property is nullable
 * and defaults to null, so absent keys decode as null, while dates and amounts stay unparsed
 * strings.
 */
package com.valsaro.payment.capture.io.apis.model.braavos.spm

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class and its properties.
 */
@Keep
@Serializable
data class AutoPayDetails(
    val billDueDate: String? = null,
    val autoPayDate: String? = null,
    val autoPayIndicator: Boolean? = null,
    val autoPayRecurringDay: String? = null,
    val autoPayEligibleDiscount: String? = null,
    val autoPayEligibilityInd: Boolean? = null,
    val isInsideBlackoutPeriod: Boolean? = null,
    val balanceDue: String? = null,
    val isBalancePositive: Boolean? = null,
    val isSprintMigratedUser: Boolean? = null,
    val showMoreMigrationDetails: Boolean? = null
)
