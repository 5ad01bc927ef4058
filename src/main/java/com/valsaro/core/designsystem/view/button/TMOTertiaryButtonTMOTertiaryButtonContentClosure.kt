/*
 * A stateless singleton semantics block that sets the receiving node's role to Role.Button, so
 * accessibility services report the element as a button.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * [TMOTertiaryButton] must be of type Button semantically
 *
 */
internal object TMOTertiaryButtonTMOTertiaryButtonContentClosure : (SemanticsPropertyReceiver)->Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Button
    }
}
