/*
 * Semantics block that sets the node's accessibility content description to "Loading", which
 * screen readers announce for it.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object ProductDetailsScreenProductDetailsScreenClosure4 : Function1<SemanticsPropertyReceiver, Unit>
    {
  override operator fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = "Loading"
  }
}
