/*
 * Receives the outcome of a payment-method deletion, either success or failure.
 */
package com.valsaro.pr.mytmobile.payments.common

interface IPaymentDeleteCallback {
    fun onDeleteSuccess()
    fun onDeleteFailure()
}
