package com.valsaro.pr.androidcommon.ui.extensions

import android.view.Gravity
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout

/**
 * Vertically centers the prefix text of a {@link TextInputLayout} by letting the prefix view fill the height of the
 * field and centering its text.
 */
fun TextInputLayout.centerPrefixText() {
    // Center prefixTextView
    this.prefixTextView.apply {
        // Reassigning layoutParams, rather than only mutating them, makes the view request a new
        // layout so the new height takes effect.
        layoutParams = layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Vertical centering only has an effect because the prefix view now spans the full field
        // height.
        gravity = Gravity.CENTER_VERTICAL
    }
}
