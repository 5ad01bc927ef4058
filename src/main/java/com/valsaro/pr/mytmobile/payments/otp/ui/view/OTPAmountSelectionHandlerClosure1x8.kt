/*
 * Wraps an OTPAmountData as a no-argument function that returns its secondShowDetails value, read
 * again on each call.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui.view

import com.valsaro.pr.mytmobile.payments.otp.model.app.OTPAmountData

internal class OTPAmountSelectionHandlerClosure1x8(private val amountData: OTPAmountData) : () -> Boolean {
    override fun invoke(): Boolean = amountData.secondShowDetails
}
