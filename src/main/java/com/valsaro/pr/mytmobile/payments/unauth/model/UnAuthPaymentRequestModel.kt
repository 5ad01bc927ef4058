/*
 * Carries an unauthenticated payment's banNumber, msisdn, optional email, amount as a Double, and
 * optional GuestPayMetadata card data.
 */
package com.valsaro.pr.mytmobile.payments.unauth.model

import com.valsaro.payment.capture.io.guestpay.GuestPayMetadata
import com.valsaro.pr.mytmobile.model.TmoModel

data class UnAuthPaymentRequestModel(
    val banNumber: String,
    val msisdn: String,
    val email: String?,
    val amount: Double,
    val cardInfo: GuestPayMetadata?
) : TmoModel()
