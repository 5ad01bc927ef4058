/*
 * A no-argument function object that keeps a Context and, when invoked, passes the fixed "20 char"
 * message to showToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOSecondaryButtonSecondaryButtonPreviewClosure1x5(private val context: Context) : ()->Unit {
    override operator fun invoke() {
        showToast("20 char", context)
    }
}
