/*
 * A no-argument function object that keeps a Context and, when invoked, passes the fixed "Forward
 * Indicator" message to showToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOTertiaryButtonTertiaryButtonPreviewContentClosure1x1(private val context: Context) : ()->Unit {
    override operator fun invoke() {
        showToast("Forward Indicator", context)
    }
}
