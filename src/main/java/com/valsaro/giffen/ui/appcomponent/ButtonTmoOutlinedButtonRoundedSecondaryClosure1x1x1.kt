/*
 * Captures a description string when constructed and, when invoked as a semantics block, assigns
 * it to the receiving node's content description.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ButtonTmoOutlinedButtonRoundedSecondaryClosure1x1x1(private val contentDesc: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {receiver.contentDescription = contentDesc}
}
