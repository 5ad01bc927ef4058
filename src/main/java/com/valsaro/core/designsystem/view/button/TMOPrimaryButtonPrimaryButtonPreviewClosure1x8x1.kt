/*
 * Function object whose invoke sends the fixed text "Add to Cart" plus the constructor-supplied
 * Context to showToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOPrimaryButtonPrimaryButtonPreviewClosure1x8x1(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showToast("Add to Cart", context)
    }
}
