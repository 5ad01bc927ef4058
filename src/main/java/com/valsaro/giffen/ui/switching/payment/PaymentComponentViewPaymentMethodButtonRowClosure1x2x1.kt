/*
 * Constraint lambda that places an element horizontally between icon's end and button's start,
 * centers it vertically in the parent and sizes its width to its content.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3

internal class PaymentComponentViewPaymentMethodButtonRowClosure1x2x1(
    val icon: ConstrainedLayoutReference,
    val button: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // Margins are tmoSpaceB3 after the icon and tmoSpaceB2 before the button; bias 0f pushes
        // shorter content against the icon instead of centering it.
        scope.linkTo(
            start = icon.end,
            end = button.start,
            startMargin = tmoSpaceB3,
            endMargin = tmoSpaceB2,
            bias = 0f
        )
        scope.linkTo(scope.parent.top, scope.parent.bottom)
        // Wraps the content but stays inside the icon-to-button span.
        scope.width = Dimension.preferredWrapContent
    }
}
