/*
 * Constraint block that centers a composable both horizontally and vertically within its parent.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope

internal object SelectPaymentMethodScreenSelectPaymentMethodViewClosure1x4 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        centerHorizontallyTo(parent)
        centerVerticallyTo(parent)
    }
}
