/*
 * Adapts TextWatcher to one callback that receives the full text after each edit, passing an empty
 * string for a null Editable and ignoring the other two events.
 */
package com.valsaro.payment.capture.authpay.ui.utils

import android.text.Editable
import android.text.TextWatcher

class BillingAddressTextWatcher(val action: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        action(s?.toString().orEmpty())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
