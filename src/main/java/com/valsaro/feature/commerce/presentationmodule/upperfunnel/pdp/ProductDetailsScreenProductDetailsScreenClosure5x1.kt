/*
 * Semantics block that marks the modified node as a heading, so accessibility services can move
 * between headings.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object ProductDetailsScreenProductDetailsScreenClosure5x1 : Function1<SemanticsPropertyReceiver, Unit>
    {
  override operator fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.heading()
  }
}
