/*
 * Function object that marks a Compose element's semantics as a heading, so accessibility services
 * can jump to it.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object DeviceConnectionChargeBottomSheetBottomSheetContentClosure3x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticProps: SemanticsPropertyReceiver) {
        semanticProps.heading()
    }
}
