/*
 * A semantics block that adds a click action to a composable's accessibility semantics, with no
 * label and no handler.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

internal object ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x30x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.onClick(null, null)
    }
}
