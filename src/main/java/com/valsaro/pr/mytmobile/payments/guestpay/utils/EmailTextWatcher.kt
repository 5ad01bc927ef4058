/*
 * Checks an email field after each edit with Android's email address pattern. When text is present
 * and does not match, it shows an error on the TextInputLayout and calls onInvalid; otherwise it
 * clears the error and calls onValid.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.utils

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.pr.mytmobile.R

class EmailTextWatcher(
    val editTextContainer: TextInputLayout,
    val onValid: () -> Unit,
    val onInvalid: () -> Unit
) : TextWatcher {

    /**
     * A null string counts as invalid.
     */
    private fun isValidEmail(email: String?) =
        email?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false

    override fun afterTextChanged(editable: Editable?) {
        // Empty text is treated as valid, so a blank field passes this check.
        if (editable != null && editable.isNotEmpty() && !isValidEmail(editable.toString())) {
            editTextContainer.error = editTextContainer.context.getString(R.string.guest_pay_bill_email_error)
            onInvalid()
        } else {
            editTextContainer.error = null
            onValid()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op ignore
    }
}
