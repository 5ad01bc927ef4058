package com.valsaro.pr.mytmobile.payments.unauth.utils

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputLayout
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentConfig

/**
 * AmountTextWatcher, checks the entered amount against the guest pay minimum and maximum
 *
 * @property editTextContainer container that shows the error message
 * @property onValid called when the amount is within the limits
 * @property onInvalid called when the amount is missing or out of the limits
 * @constructor Create Amount text watcher
 */
class AmountTextWatcher(
    val editTextContainer: TextInputLayout,
    val onValid: (() -> Unit),
    val onInvalid: (() -> Unit)
) : TextWatcher {
    /**
     * Limits are read once, when the watcher is built, so later config changes do not reach an
     * existing watcher.
     */
    private val minAmount = UnAuthPaymentConfig.guestPayMinAmount()
    private val maxAmount = UnAuthPaymentConfig.guestPayMaxAmount()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when {
            // Empty text or a lone "." counts as no amount. The error is cleared, but onInvalid
            // still fires, so the caller stays blocked without a message showing.
            !editable.isNullOrEmpty() && editable.toString()
                .isNotEmpty() && editable.toString() != "." -> {
                // A lone "." is excluded above because it does not parse as a number.
                val value = editable.toString().toDouble()
                when {
                    // Both bounds are inclusive: an amount equal to the minimum or the maximum is
                    // valid.
                    value < minAmount -> {
                        editTextContainer.error =
                            editTextContainer.context.getString(
                                R.string.guest_pay_bill_amount_error_min,
                                TMOPaymentUtils.parseDecimal(minAmount.toDouble())
                            )
                        onInvalid()
                    }
                    value > maxAmount -> {
                        editTextContainer.error =
                            editTextContainer.context.getString(
                                R.string.guest_pay_bill_amount_error_max,
                                TMOPaymentUtils.parseDecimal(maxAmount.toDouble())
                            )
                        onInvalid()
                    }
                    else -> {
                        editTextContainer.error = null
                        onValid()
                    }
                }
            }
            else -> {
                editTextContainer.error = null
                onInvalid()
            }
        }
    }
}
