/*
 * Pins the footer text to the parent's bottom edge, centred horizontally. It has no top link, so
 * it keeps its own height.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.unlock

import androidx.constraintlayout.compose.ConstrainScope

internal object UnlockCheckScreenUnlockCheckScreenClosure1x3 : (ConstrainScope) -> Unit {
    override fun invoke(footerTextLayout: ConstrainScope) {
        footerTextLayout.apply {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
