/*
 * Constraint block that centers its element horizontally and pins its bottom to the parent's
 * bottom. It sets no top link, and as an object it holds no state.
 */
package com.valsaro.giffen.ui.switching.welcome

import androidx.constraintlayout.compose.ConstrainScope

object WelcomeScreenWelcomeContentClosure1x1x3 : (ConstrainScope) -> Unit {
    override fun invoke(constraintsScope: ConstrainScope) = constraintsScope.run {
        centerHorizontallyTo(parent)
        bottom.linkTo(parent.bottom)
    }
}
