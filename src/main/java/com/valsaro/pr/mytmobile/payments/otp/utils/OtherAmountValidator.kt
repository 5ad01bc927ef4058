/*
 * Checks a typed payment amount against a configured minimum and maximum, shows an error message
 * in the given TextView and calls onValid or onInvalid. As a TextWatcher it only hides the error
 * when the field becomes empty. Full checking happens only when a caller passes the text to
 * validateAmount. The bounds are read once when the object is built, so later config changes do
 * not reach an existing instance.
 */
package com.valsaro.pr.mytmobile.payments.otp.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig

open class OtherAmountValidator(
        private val errorTextView: TextView,
        val onValid: () -> Unit,
        val onInvalid: () -> Unit
): TextWatcher {

    private val minAmount = OneTimePaymentConfig.getMinAmount()
    private val maxAmount = OneTimePaymentConfig.getMaxAmount()

    override fun afterTextChanged(s: Editable?) {
        // Clearing the field hides the error without calling either callback, whereas
        // validateAmount treats an empty string as invalid.
        if (s == null || s.isEmpty()) {
            errorTextView.visibility = View.GONE
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    fun resetOtherAmount(editText: TextInputEditText, amount: String) {
        // Clearing the field fires afterTextChanged, which then hides any shown error.
        if (!Verify.isEmpty(amount)) {
            editText.setText("")
        }
    }

    fun showDetailsCta(view: View, enable: Boolean) {
        if (enable) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    fun validateAmount(amount: String) {
        val errorMessage: String

        if(amount.isNotEmpty() && "." != amount) {
            val amountToEnter = amount.toDouble()

            // Both bounds are inclusive: with a minimum of 5.0, an entry of "5" is not below it,
            // so it falls through to the valid branch.
            if (amountToEnter < minAmount) {
                this.errorTextView.visibility = View.VISIBLE

                errorMessage = this.errorTextView.context.getString(
                        R.string.otp_edit_amount_error_min, TMOPaymentUtils.parseDecimal(minAmount))

                this.errorTextView.text = errorMessage
                this.errorTextView.announceForAccessibility(errorMessage)

                onInvalid()

            } else if (amountToEnter > maxAmount) {
                this.errorTextView.visibility = View.VISIBLE

                errorMessage = this.errorTextView.context.getString(
                        R.string.otp_edit_amount_error_max, TMOPaymentUtils.formatNumberWithCommas(maxAmount))

                this.errorTextView.text = errorMessage
                this.errorTextView.announceForAccessibility(errorMessage)

                onInvalid()
            } else {
                this.errorTextView.visibility = View.GONE

                onValid()
            }
        } else {
            this.errorTextView.visibility = View.VISIBLE

            // An empty entry or "." reuses the amount hint text as its error message.
            errorMessage = this.errorTextView.context.getString(R.string.otp_landing_payment_amount_hint)

            this.errorTextView.text = errorMessage
            this.errorTextView.announceForAccessibility(errorMessage)

            onInvalid()
        }
    }

}
