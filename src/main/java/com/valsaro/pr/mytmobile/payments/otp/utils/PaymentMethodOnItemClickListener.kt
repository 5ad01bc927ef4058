/*
 * Callbacks the payment methods adapter uses to report edit taps and delete requests; delete also
 * passes the item's adapter position.
 */
package com.valsaro.pr.mytmobile.payments.otp.utils

import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentMethodItemData

interface PaymentMethodOnItemClickListener {
    fun onEditClick(paymentMethodItemData: PaymentMethodItemData)
    fun onDeletePaymentMethod(paymentMethodItemData: PaymentMethodItemData, position: Int)
}
