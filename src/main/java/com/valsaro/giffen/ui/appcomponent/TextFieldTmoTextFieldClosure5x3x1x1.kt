/*
 * Semantics block that hides the modified node from accessibility services.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal val TextFieldTmoTextFieldClosure5x3x1x1: SemanticsPropertyReceiver.() -> Unit = {
    invisibleToUser()
}
