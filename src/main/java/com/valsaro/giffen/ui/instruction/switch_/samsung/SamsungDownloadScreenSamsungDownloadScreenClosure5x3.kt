/*
 * Constraint block that centers an element horizontally and pins it to the parent's bottom; with
 * no top link, it keeps its own height.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.constraintlayout.compose.ConstrainScope

internal object SamsungDownloadScreenSamsungDownloadScreenClosure5x3 :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom) // align to parent bottom
        }
    }
}
