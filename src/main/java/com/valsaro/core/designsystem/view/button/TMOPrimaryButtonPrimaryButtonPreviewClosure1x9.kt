/*
 * Holds a Context from construction; invoking the object passes "Redeem" and that Context to
 * showToast, returning Unit.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOPrimaryButtonPrimaryButtonPreviewClosure1x9(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showToast("Redeem", context)
    }
}
