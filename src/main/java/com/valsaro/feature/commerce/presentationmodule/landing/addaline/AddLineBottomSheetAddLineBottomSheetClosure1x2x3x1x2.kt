/*
 * Semantics block that marks its node as a heading, so accessibility services can navigate to it
 * as one.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object AddLineBottomSheetAddLineBottomSheetClosure1x2x3x1x2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
