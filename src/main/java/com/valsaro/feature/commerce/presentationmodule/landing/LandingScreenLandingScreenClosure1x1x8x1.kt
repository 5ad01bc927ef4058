/*
 * Semantics block that marks the node it is applied to as a heading for accessibility services.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object LandingScreenLandingScreenClosure1x1x8x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
