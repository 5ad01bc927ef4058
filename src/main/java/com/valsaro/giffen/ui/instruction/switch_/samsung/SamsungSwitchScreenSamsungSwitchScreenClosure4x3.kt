/*
 * Stateless constraint block that keeps an element centered horizontally on the parent's bottom
 * edge; with no top link, it keeps its own height.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.constraintlayout.compose.ConstrainScope

internal object SamsungSwitchScreenSamsungSwitchScreenClosure4x3 : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
