/*
 * Applies the heading semantics property to the receiver, so accessibility services treat that
 * element as a heading, for example when moving between headings.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object AccessoriesScreenContentAccessoriesViewClosure1x2x1x1 : (@Suppress("kotlin:S6530") SemanticsPropertyReceiver) -> Unit  {
	override fun invoke(semantics: SemanticsPropertyReceiver) {
		semantics.heading()
	}
}
