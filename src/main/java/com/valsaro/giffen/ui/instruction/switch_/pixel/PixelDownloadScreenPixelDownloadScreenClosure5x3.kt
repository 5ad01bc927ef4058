/*
 * Constrains a composable in a ConstraintLayout so it is centered horizontally and anchored to the
 * parent's bottom edge.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.constraintlayout.compose.ConstrainScope

object PixelDownloadScreenPixelDownloadScreenClosure5x3 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
