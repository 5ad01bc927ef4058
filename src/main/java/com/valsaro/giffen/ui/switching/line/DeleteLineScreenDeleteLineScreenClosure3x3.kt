/*
 * Constraint block that pins only an element's bottom edge to the parent's bottom.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.constraintlayout.compose.ConstrainScope

internal object DeleteLineScreenDeleteLineScreenClosure3x3 : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) = with(it) {
        bottom.linkTo(parent.bottom)
    }
}
