/*
 * Holds a text field's mutable text, edit flag, error and help text, and a two-string validator
 * that returns a message or null.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.annotation.Keep

@Keep
data class TextFieldState(
    var text: String = "",
    var isDirty: Boolean = false,
    var validator: (String, String) -> String?,
    var errorMsg: String? = null,
    var onErrorFocusRequest: Boolean = false,
    var helpText: String? = null,
)
