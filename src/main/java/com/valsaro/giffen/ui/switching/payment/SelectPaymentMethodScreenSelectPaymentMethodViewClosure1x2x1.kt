/*
 * Constraint block that places a composable below the given progress bar and spans it across the
 * parent's full width.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SelectPaymentMethodScreenSelectPaymentMethodViewClosure1x2x1(
    private val paymentProgressBar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        linkTo(top = paymentProgressBar.bottom, bottom = parent.bottom, bias = 0f)
        linkTo(start = parent.start, end = parent.end)
        // Stretches the height to fill the space from the progress bar's bottom to the parent's
        // bottom, instead of wrapping content.
        height = Dimension.fillToConstraints
    }
}
