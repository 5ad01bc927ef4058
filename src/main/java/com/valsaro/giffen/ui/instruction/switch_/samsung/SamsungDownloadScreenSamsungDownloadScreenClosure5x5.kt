/*
 * Constraint block that centers an element in the parent on both axes and leaves its size
 * unchanged.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.constraintlayout.compose.ConstrainScope

internal object SamsungDownloadScreenSamsungDownloadScreenClosure5x5 : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            centerHorizontallyTo(parent)
            centerVerticallyTo(parent)
        }
    }
}
