/*
 * Single shared, stateless constraint block that centres a ConstraintLayout child horizontally and
 * pins its bottom to the parent's bottom edge.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.locked

import androidx.constraintlayout.compose.ConstrainScope

internal object PhoneLockedScreenPhoneLockedScreenViewClosure3x3 : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
