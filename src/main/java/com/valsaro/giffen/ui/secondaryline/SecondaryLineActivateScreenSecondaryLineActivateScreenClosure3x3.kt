package com.valsaro.giffen.ui.secondaryline

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Centers element horizontally and anchors it at the bottom.
 */
internal object SecondaryLineActivateScreenSecondaryLineActivateScreenClosure3x3 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        centerHorizontallyTo(parent)
        // Only the bottom is linked, so the element keeps its own measured height.
        bottom.linkTo(parent.bottom)
    }
}
