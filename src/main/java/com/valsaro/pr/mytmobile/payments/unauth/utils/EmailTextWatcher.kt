package com.valsaro.pr.mytmobile.payments.unauth.utils

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns

import com.google.android.material.textfield.TextInputLayout
import com.valsaro.pr.mytmobile.R

/**
 * Email text watcher
 *
 * @property editTextContainer container that shows the error message
 * @property onValid called when the text is empty or a valid e-mail address
 * @property onInvalid called when the text is not a valid e-mail address
 * @constructor Create Email text watcher
 */
class EmailTextWatcher(
    val editTextContainer: TextInputLayout,
    val onValid: (() -> Unit),
    val onInvalid: (() -> Unit)
) : TextWatcher {
    private fun isValidEmail(text: String): Boolean {
        // matches() needs the whole text to be an address, not just contain one.
        return Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // An empty field counts as valid, which makes the e-mail optional. Only non-empty text
        // that fails the pattern shows the error.
        if (editable.isNullOrEmpty() || isValidEmail(editable.toString())) {
            editTextContainer.error = null
            onValid()
        } else {
            editTextContainer.error =
                editTextContainer.context.getString(R.string.guest_pay_bill_email_error)
            onInvalid()
        }
    }
}
