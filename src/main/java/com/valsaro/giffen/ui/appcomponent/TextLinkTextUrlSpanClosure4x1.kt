package com.valsaro.giffen.ui.appcomponent

import android.text.style.URLSpan
import android.view.View

/**
 * [URLSpan] that runs the given action when clicked instead of the default handling
 */
class TextLinkTextUrlSpanClosure4x1(
    url: String,
    private val onLinkClick: () -> Unit,
) : URLSpan(url) {
    /**
     * Skips URLSpan's default opening of the url; only onLinkClick runs.
     */
    override fun onClick(widget: View) {
        onLinkClick()
    }
}
