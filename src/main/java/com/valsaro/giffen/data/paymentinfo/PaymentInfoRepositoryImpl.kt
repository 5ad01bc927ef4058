/*
 * Keeps most payment-step values in memory for the life of the process and one flag on disk. Each
 * getter reads a companion-object field and each save overwrites it, so all instances see the same
 * values, and these reset to their defaults when the process restarts. The payment-started flag
 * instead goes through the injected Preferences DataStore on the IO dispatcher, so it persists
 * across restarts.
 */
package com.valsaro.giffen.data.paymentinfo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.valsaro.giffen.core.payment.model.PaymentMethodInfo
import com.valsaro.giffen.core.plan.dto.EligiblePlan
import com.valsaro.giffen.data.preference.PaymentInfoKeys

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class PaymentInfoRepositoryImpl(private val dataStore: DataStore<Preferences>) : PaymentInfoRepository {
    /**
     * All values below live in the companion, so every instance shares them; the initializers are
     * what getters return before any save.
     */
    companion object {
        private var paymentMethods: PaymentMethodInfo? = null

        private var autoPayDiscount: Int = 0

        private var depositDue: Float = 0f

        private var monthlyTotal: Float? = null

        private var hasAutoPayDiscount: Boolean? = null

        private var selectedPlan: EligiblePlan? = null

        private var tmoPinCreated: Boolean = false

        /**
         * Starts true, so the payment method counts as needing verification for the autopay
         * discount until a save clears it.
         */
        private var needToVerifyPaymentMethodForAutoPayDiscount: Boolean = true
    }

    override val getPaymentMethods: PaymentMethodInfo?
        get() = paymentMethods

    override fun savePaymentMethods(paymentMethods: PaymentMethodInfo?) {
        // The parameter has the same name as the field, so the Companion qualifier is what targets
        // the shared field.
        Companion.paymentMethods = paymentMethods
    }

    override val getAutoPayDiscount: Int
        get() = autoPayDiscount

    override fun saveAutoPayDiscount(discount: Int) {
        autoPayDiscount = discount
    }

    override val getDepositDue: Float
        get() = depositDue

    override fun saveDepositDue(deposit: Float) {
        depositDue = deposit
    }

    override val getMonthlyTotal: Float?
        get() = monthlyTotal

    override fun saveMonthlyTotal(total: Float?) {
        monthlyTotal = total
    }

    /**
     * Qualified because this property has the field's name; unqualified, the getter would resolve
     * to itself and recurse endlessly.
     */
    override val hasAutoPayDiscount: Boolean?
        get() = Companion.hasAutoPayDiscount

    override val getSelectedPlan: EligiblePlan?
        get() = selectedPlan

    override fun saveSelectedPlan(eligiblePlan: EligiblePlan) {
        selectedPlan = eligiblePlan
    }

    override val getTmoPinCreated: Boolean
        get() = tmoPinCreated

    override fun saveTmoPinCreated(pinCreated: Boolean) {
        tmoPinCreated = pinCreated

    }

    override fun saveHasAutoPayDiscount(hasDiscount: Boolean?) {
        Companion.hasAutoPayDiscount = hasDiscount
    }

    override fun saveNeedToVerifyPaymentMethodForAutoPayDiscount(needToVerify: Boolean) {
        needToVerifyPaymentMethodForAutoPayDiscount = needToVerify
    }

    override val getNeedToVerifyPaymentMethodForAutoPayDiscount: Boolean
        get() = needToVerifyPaymentMethodForAutoPayDiscount

    override suspend fun isPaymentStepStarted() : Boolean =
        withContext(Dispatchers.IO) {
            // firstOrNull takes only the current snapshot; a missing key gives null, which is not
            // true, so the result is false, as it is for an empty flow.
            dataStore.data.firstOrNull()?.let {
                it[PaymentInfoKeys.PAYMENT_STARTED] == true
            } ?: false
        }

    override suspend fun savePaymentStepStarted(started: Boolean){
        withContext(Dispatchers.IO) {
            // edit applies the change as one transaction and returns once it is written, so a
            // later isPaymentStepStarted sees the new value.
            dataStore.edit {
                it[PaymentInfoKeys.PAYMENT_STARTED] = started
            }
        }
    }

}
