/*
 * Constrains a composable to the center of its ConstraintLayout parent, horizontally and
 * vertically, with no other anchors.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.constraintlayout.compose.ConstrainScope

object PixelDownloadScreenPixelDownloadScreenClosure5x5 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            centerHorizontallyTo(parent)
            centerVerticallyTo(parent)
        }
    }
}
