/*
 * Constraint block that centers a composable horizontally in its parent and pins its top edge to
 * the parent's top.
 */
package com.valsaro.giffen.ui.switching.pin

import androidx.constraintlayout.compose.ConstrainScope

internal object PinScreenTmoPinScreenContentClosure : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(scope.parent.top)
    }
}
