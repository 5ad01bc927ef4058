/*
 * Constraint block that centers an element horizontally and pins its bottom to the parent's bottom
 * with no margin; its top edge is left unconstrained.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AddBillingAddressBSViewAddBillingAddressBottomSheetClosure1x3 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerHorizontallyTo(
                parent
            )
            bottom.linkTo(
                parent.bottom,
                0.dp,
                0.dp
            )
        }
    }
}
