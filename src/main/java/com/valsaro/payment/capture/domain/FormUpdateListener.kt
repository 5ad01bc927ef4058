package com.valsaro.payment.capture.domain

/**
 * Told by [PaymentInfoForm] each time one of its text fields is set.
 */
fun interface FormUpdateListener {
    fun onFormEdited()
}
