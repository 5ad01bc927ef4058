/*
 * Contract for a payment-method picker: it supplies page data and selects, edits or deletes a
 * method, with two editMethod overloads. Deletion reports its result through
 * IPaymentDeleteCallback.
 */
package com.valsaro.pr.mytmobile.payments.common

import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentSelectMethodData

interface IPaymentSelection {

    fun selectMethodPageData(): PaymentSelectMethodData

    fun selectMethod(method: PaymentMethod, isCard: Boolean)

    fun editMethod(method: PaymentMethod, isCreditCard: Boolean, isWalletFull: Boolean)

    fun deleteMethod(method: PaymentMethod, isCreditCard: Boolean, callback: IPaymentDeleteCallback)

    fun editMethod(autoOpenSelected: Boolean)

}
