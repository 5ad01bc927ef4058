/*
 * Stores one Context at construction and, on each invocation, passes it with the text "Min char"
 * to showToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOPrimaryButtonPrimaryButtonPreviewClosure1x7(private val context: Context) : () -> Unit {
    override fun invoke() {
        showToast("Min char", context)
    }
}
