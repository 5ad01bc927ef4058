/*
 * Places a ConstraintLayout child centered horizontally in its parent and pinned to the parent's
 * top edge, with no bottom constraint.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope

internal object PrimaryLinePortInInfoScreenPrimaryLineInformationClosure3x1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}
