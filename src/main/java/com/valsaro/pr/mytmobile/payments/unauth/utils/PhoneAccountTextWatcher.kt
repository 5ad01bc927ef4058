package com.valsaro.pr.mytmobile.payments.unauth.utils

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable

import com.valsaro.pr.mytmobile.payments.unauth.utils.validation.UnAuthMsisdnAccountNumberValidator
import com.valsaro.pr.mytmobile.extensions.digits

/**
 * Formats input as a phone number when it has the msisdn length, otherwise keeps only its digits
 *
 * @property onTextChangedCallback callback for text changed interface
 */
class PhoneAccountTextWatcher(val onTextChangedCallback: (() -> Unit)) :
    PhoneNumberFormattingTextWatcher() {

    private var lastDigits: String? = null

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        val digits = s.toString().digits
        if (digits != lastDigits) {
            lastDigits = digits
        }
        // Only a 10-digit msisdn keeps the formatting from super. Any other length, such as a
        // 9-digit account number, is reduced to its plain digits.
        if (!UnAuthMsisdnAccountNumberValidator.isMsisdnLength(digits) && s.toString() != lastDigits) {
            s.replace(0, s.toString().length, lastDigits)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // Runs on every change, including the changes made by the formatting and the digit
        // replacement.
        onTextChangedCallback.invoke()
    }
}
