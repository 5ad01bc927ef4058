/*
 * A singleton semantics lambda that marks its element invisible to accessibility services.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * The opt-in is required because invisibleToUser is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal object SamsungSwitchStepPagerSamsungSwitchStepPagerItemClosure2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }

}
