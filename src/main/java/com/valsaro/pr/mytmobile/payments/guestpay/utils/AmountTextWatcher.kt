/*
 * Validates a typed payment amount against minimum and maximum limits from the guest pay
 * configuration, which is injected through Koin. After each edit, afterTextChanged sets or clears
 * the error on the surrounding TextInputLayout and then calls exactly one of onValid or onInvalid,
 * so the caller can react to each change. The other two watcher methods do nothing.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.utils

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.payments.guestpay.config.GuestPayPaymentConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AmountTextWatcher(
    val editTextContainer: TextInputLayout,
    val onValid: () -> Unit,
    val onInvalid: () -> Unit
) : TextWatcher, KoinComponent {

    private val guestPayConfig by inject<GuestPayPaymentConfig>()
    /**
     * Both limits are read once, when the watcher is constructed, so an existing watcher keeps the
     * values it started with.
     */
    private val minAmount = guestPayConfig.guestPayMinAmount()
    private val maxAmount = guestPayConfig.guestPayMaxAmount()

    override fun afterTextChanged(editable: Editable?) {
        when {
            // Empty text, or a lone decimal point that cannot be parsed as a number, shows no
            // error but still counts as invalid.
            editable == null || editable.isEmpty() ||
                editable.toString().isEmpty() || editable.toString() == "." -> {
                editTextContainer.error = null
                onInvalid()
            }
            // With a minimum of 5, for example, "4.99" shows the minimum error built from the
            // formatted limit.
            editable.toString().toDouble() < minAmount -> {
                editTextContainer.error = editTextContainer.context.getString(
                    R.string.guest_pay_bill_amount_error_min,
                    TMOPaymentUtils.parseDecimal(minAmount.toDouble())
                )
                onInvalid()
            }
            // This check is only reached when the amount is at least the minimum.
            editable.toString().toDouble() > maxAmount -> {
                editTextContainer.error = editTextContainer.context.getString(
                    R.string.guest_pay_bill_amount_error_max,
                    TMOPaymentUtils.parseDecimal(maxAmount.toDouble())
                )
                onInvalid()
            }
            else -> {
                // Clears any error left by an earlier out-of-range value.
                editTextContainer.error = null
                onValid()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op ignore
    }
}
