/*
 * One shared semantics block that marks the node it is applied to as a heading, so screen readers
 * can jump to it when moving between headings.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object ModelStorageBottomSheetScreenModelStorageBottomSheetViewClosure1x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.heading()
    }
}
