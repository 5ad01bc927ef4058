/*
 * Function object that, each time it is called, passes the fixed text "20 char" and its held
 * Context to showToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOPrimaryButtonPrimaryButtonPreviewClosure1x5(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showToast("20 char", context)
    }
}
