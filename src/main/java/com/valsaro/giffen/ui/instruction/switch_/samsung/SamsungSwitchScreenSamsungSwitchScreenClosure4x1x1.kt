/*
 * Keeps an element centered horizontally and vertically bounded by the parent's top and the submit
 * button's top, so it fills the space above that button.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SamsungSwitchScreenSamsungSwitchScreenClosure4x1x1(
    private val submitBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(submitBtn.top)
        // Uses the full gap between both vertical links, so the element cannot overlap the button.
        scope.height = Dimension.fillToConstraints
    }
}
