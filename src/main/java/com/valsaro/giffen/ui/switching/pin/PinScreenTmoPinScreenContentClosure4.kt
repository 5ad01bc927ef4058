/*
 * Constraint block that centers a composable horizontally in its parent and anchors its bottom
 * edge to the parent's bottom.
 */
package com.valsaro.giffen.ui.switching.pin

import androidx.constraintlayout.compose.ConstrainScope

internal object PinScreenTmoPinScreenContentClosure4 : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
