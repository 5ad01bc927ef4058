/*
 * Lets the platform formatter run first, then keeps its formatting only when the digit count
 * passes the MSISDN length check. The callback is invoked from onTextChanged on every edit.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.utils

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import com.valsaro.pr.mytmobile.extensions.digits
import com.valsaro.pr.mytmobile.payments.guestpay.utils.validation.GuestPayMsisdnAccountNumberValidator

/**
 * Formats phone numbers; text whose digits are not of MSISDN length
 * is replaced by its plain digits.
 */
class PhoneAccountTextWatcher(
    val onTextChangedCallback: () -> Unit
) : PhoneNumberFormattingTextWatcher() {
    /**
     * Digits from the most recent edit.
     */
    private var lastDigits: String? = null

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)

        val digits = s.toString().digits
        if (digits != lastDigits)
            lastDigits = digits

        // Comparing against lastDigits means that once the text is reduced to plain digits, a
        // repeated call makes no further change. For example, formatted text with separators is
        // replaced by its digits alone.
        if (!GuestPayMsisdnAccountNumberValidator.isMsisdnLength(digits) && s.toString() != lastDigits)
            s.replace(0, s.toString().length, lastDigits)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)

        // Runs after the formatter has handled the change.
        onTextChangedCallback()
    }
}
