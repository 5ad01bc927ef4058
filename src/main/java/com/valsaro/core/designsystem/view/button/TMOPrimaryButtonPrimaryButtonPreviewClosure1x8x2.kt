/*
 * Each call of this () -> Unit forwards the text "Shop Now" and the Context it was built with to
 * showToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOPrimaryButtonPrimaryButtonPreviewClosure1x8x2(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showToast("Shop Now", context)
    }
}
