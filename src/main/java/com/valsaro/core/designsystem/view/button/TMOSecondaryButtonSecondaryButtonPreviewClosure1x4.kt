/*
 * A function object that keeps a Context and, when invoked, shows the fixed "Text and icon
 * disabled" toast through showToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOSecondaryButtonSecondaryButtonPreviewClosure1x4(private val context: Context) : ()->Unit {
    override operator fun invoke() {
        showToast("Text and icon disabled", context)
    }
}
