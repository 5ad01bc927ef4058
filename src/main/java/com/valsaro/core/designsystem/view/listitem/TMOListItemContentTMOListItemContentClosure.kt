/*
 * Semantics block that sets no properties, so the node it is attached to gets nothing added by it.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TMOListItemContentTMOListItemContentClosure : Function1<SemanticsPropertyReceiver, Unit> {
	override fun invoke(semantics: SemanticsPropertyReceiver) {
	}
}
