/*
 * A no-argument function object holding a Context; each invocation passes the fixed "Add to Cart"
 * message to showToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOSecondaryButtonSecondaryButtonPreviewClosure1x7x1(private val context: Context) : ()->Unit {
    override operator fun invoke() {
        showToast("Add to Cart", context)
    }
}
