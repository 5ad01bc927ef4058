/*
 * Semantics block that hides the node it is applied to from accessibility services.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal val TextFieldTmoExposedDropdownTextFieldClosure4x4x1x1: SemanticsPropertyReceiver.() -> Unit = {
    invisibleToUser()
}
