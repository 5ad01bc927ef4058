/*
 * Implements a no-argument function object that shows the toast text "Learn More" through
 * showToast, using the Context captured at construction.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOLinkLinkPreviewClosure1x1(private val context: Context) : () -> Unit {
    override fun invoke() {
        showToast("Learn More", context)
    }
}
