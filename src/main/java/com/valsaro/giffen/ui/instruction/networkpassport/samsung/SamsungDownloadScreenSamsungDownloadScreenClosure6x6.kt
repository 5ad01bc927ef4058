/*
 * Constraint block that centers an element both horizontally and vertically within its parent.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.samsung

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints centering the element in the parent
 * */
internal object SamsungDownloadScreenSamsungDownloadScreenClosure6x6 : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // with resolves parent and the centering calls against the passed scope.
        with(constrainScope) {
            centerHorizontallyTo(parent)
            centerVerticallyTo(parent)
        }
    }
}
