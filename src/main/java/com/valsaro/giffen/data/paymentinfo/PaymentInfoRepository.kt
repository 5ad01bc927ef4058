/*
 * Defines a store for payment-step state as getter and save pairs covering payment methods, the
 * autopay discount, deposit, monthly total, selected plan and several flags, plus two suspend
 * calls that read and record whether the payment step has started.
 */
package com.valsaro.giffen.data.paymentinfo

import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.giffen.core.plan.dto.EligiblePlan

interface PaymentInfoRepository {
    val getPaymentMethods: PaymentMethodInfo?
    fun savePaymentMethods(paymentMethods: PaymentMethodInfo?)
    val getAutoPayDiscount: Int
    fun saveAutoPayDiscount(discount: Int)
    val getDepositDue: Float
    fun saveDepositDue(deposit: Float)
    val getMonthlyTotal: Float?
    fun saveMonthlyTotal(total: Float?)
    val hasAutoPayDiscount: Boolean?
    fun saveHasAutoPayDiscount(hasDiscount: Boolean?)
    val getSelectedPlan: EligiblePlan?
    fun saveSelectedPlan(eligiblePlan: EligiblePlan)
    val getTmoPinCreated: Boolean
    fun saveTmoPinCreated(pinCreated: Boolean)

    fun saveNeedToVerifyPaymentMethodForAutoPayDiscount(needToVerify: Boolean)
    val getNeedToVerifyPaymentMethodForAutoPayDiscount: Boolean

    /**
     * Unlike the other members, these two are suspend functions, so callers must run them from a
     * coroutine.
     */
    suspend fun isPaymentStepStarted() : Boolean

    suspend fun savePaymentStepStarted(started: Boolean)
}
