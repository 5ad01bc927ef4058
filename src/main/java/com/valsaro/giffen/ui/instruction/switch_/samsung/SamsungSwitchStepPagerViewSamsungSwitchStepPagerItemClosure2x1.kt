/*
 * Semantics block that hides its element from accessibility services such as screen readers, so
 * they skip it.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object SamsungSwitchStepPagerViewSamsungSwitchStepPagerItemClosure2x1 : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
