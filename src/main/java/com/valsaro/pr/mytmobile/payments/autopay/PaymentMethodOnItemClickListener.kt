/*
 * Callbacks for one payment method list item: delete the method at its list position, or edit it.
 */
package com.valsaro.pr.mytmobile.payments.autopay

import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentMethodItemData

interface PaymentMethodOnItemClickListener {
    fun onDeletePaymentMethod(paymentMethodItemData: PaymentMethodItemData, position: Int)
    fun onEditClick(paymentMethodItemData: PaymentMethodItemData)
}
