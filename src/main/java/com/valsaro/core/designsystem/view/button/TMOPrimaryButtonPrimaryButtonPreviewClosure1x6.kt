/*
 * Usable wherever a () -> Unit is expected; every call hands "Long label" and the captured Context
 * to showToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOPrimaryButtonPrimaryButtonPreviewClosure1x6(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showToast("Long label", context)
    }
}
