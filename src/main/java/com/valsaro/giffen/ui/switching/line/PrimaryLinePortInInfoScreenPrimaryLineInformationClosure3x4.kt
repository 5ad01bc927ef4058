/*
 * Centers a ConstraintLayout child horizontally in its parent and pins its bottom edge to the
 * parent's bottom, leaving its top unconstrained.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope

internal object PrimaryLinePortInInfoScreenPrimaryLineInformationClosure3x4 : (ConstrainScope) -> Unit {
    override fun invoke(secondaryActionLayoutConstraint: ConstrainScope) {
        secondaryActionLayoutConstraint.centerHorizontallyTo(secondaryActionLayoutConstraint.parent)
        secondaryActionLayoutConstraint.bottom.linkTo(secondaryActionLayoutConstraint.parent.bottom)
    }
}
