/*
 * A semantics block that leaves the receiver untouched, so applying it adds no semantics
 * properties.
 */
package com.valsaro.core.designsystem.view.noticebar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TMONoticeBarTMONoticeBarContentClosure : Function1<SemanticsPropertyReceiver, Unit> {
	override fun invoke(receiver: SemanticsPropertyReceiver) {
		// Sets no semantics properties.
	}
}
