/*
 * A no-argument function object holding a Context; each invocation passes the fixed "20 char"
 * message to showToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOTertiaryButtonTertiaryButtonPreviewContentClosure1x4(private val context: Context) : ()->Unit {
    override operator fun invoke() {
        showToast("20 char", context)
    }
}
