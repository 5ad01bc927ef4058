/*
 * Checks e-mail input as the user types by testing the text in afterTextChanged against the
 * platform's e-mail address pattern. The other two watcher callbacks do nothing.
 */
package com.valsaro.pr.mytmobile.utils.view

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import com.google.android.material.textfield.TextInputLayout

/** Text watcher that validates an e-mail address and reports valid / invalid input. */
open class EmailTextWatcher(
    val editTextContainer: TextInputLayout,
    val onValid: () -> Unit,
    val onInvalid: () -> Unit,
    private val errorTextStr: String? = null
) : TextWatcher {

    fun isValidEmail(text: String?): Boolean {
        return text?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false
    }

    override fun afterTextChanged(editable: Editable?) {
        // Null or empty text counts as valid, so clearing the field removes the error and calls
        // onValid.
        if (editable?.isEmpty() != false || isValidEmail(editable.toString())) {
            editTextContainer.error = null
            onValid.invoke()
        } else {
            // Without error text, invalid input calls onInvalid but sets no error message.
            errorTextStr?.let { editTextContainer.error = it }
            onInvalid.invoke()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
