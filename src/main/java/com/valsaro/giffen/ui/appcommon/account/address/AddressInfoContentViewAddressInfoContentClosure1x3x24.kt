/*
 * A single stateless constraint block that centers an element horizontally in its parent and pins
 * its bottom to the parent's bottom.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import androidx.constraintlayout.compose.ConstrainScope

internal object AddressInfoContentViewAddressInfoContentClosure1x3x24 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
