/*
 * Semantics block that marks a node as clickable while supplying neither a label nor an action.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

internal object ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x18x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.onClick(label = null, action = null)
    }
}
