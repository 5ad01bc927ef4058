package com.valsaro.coredata.braavos.model.autopay

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Represents AutoPay configuration details and payment information for an account.
 *
 * @property autoPayDate AutoPay billing date
 * @property autoPayIndicator Whether AutoPay is enabled on this account
 * @property autoPayRecurringDay Day of month billing occurs
 * @property autoPayEligibleDiscount Discount associated with AutoPay enrollment
 * @property autoPayEligibilityInd AutoPay eligibility status
 * @property isInsideBlackoutPeriod Payment blackout status
 * @property balanceDue Current balance figure
 * @property billDueDate Scheduled payment date
 * @property currentBillDueDate Due date of the current bill
 * @property isBalancePositive Whether the balance is positive
 * @property hasPendingPA Whether a pending PA exists
 */
@Keep
@Serializable
data class AutoPayDetails(
    val autoPayDate: String?,
    val autoPayIndicator: Boolean?,
    val autoPayRecurringDay: String?,
    val autoPayEligibleDiscount: String?,
    val autoPayEligibilityInd: Boolean?,
    val isInsideBlackoutPeriod: Boolean?,
    val balanceDue: String?,
    val billDueDate: String?,
    val currentBillDueDate: String?,
    val isBalancePositive: Boolean?,
    val hasPendingPA: Boolean?,
)
