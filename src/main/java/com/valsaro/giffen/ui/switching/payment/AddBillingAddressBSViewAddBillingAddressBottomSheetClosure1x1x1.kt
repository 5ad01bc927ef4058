/*
 * Constraint block that centers an element horizontally in its parent and stretches it from the
 * parent's top down to the top of saveBtn, with zero margins on both links.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AddBillingAddressBSViewAddBillingAddressBottomSheetClosure1x1x1(
    private val saveBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerHorizontallyTo(
                parent
            )
            top.linkTo(
                parent.top,
                0.dp,
                0.dp
            )
            bottom.linkTo(
                saveBtn.top,
                0.dp,
                0.dp
            )
            // fillToConstraints makes the height follow the two vertical links instead of the
            // content, so the element spans the whole gap above saveBtn.
            height = Dimension.fillToConstraints
        }
    }
}
