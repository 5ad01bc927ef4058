/*
 * Implements a no-argument function object that shows the toast text "This should not show"
 * through showToast, using the captured Context.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOLinkLinkPreviewClosure1x3(private val context: Context) : () -> Unit {
    override fun invoke() {
        showToast("This should not show", context)
    }
}
