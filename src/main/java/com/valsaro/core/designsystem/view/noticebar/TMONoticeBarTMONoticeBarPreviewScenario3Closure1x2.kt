package com.valsaro.core.designsystem.view.noticebar

/**
 * No-op handler for a callback that needs a value but should do nothing.
 */
internal object TMONoticeBarTMONoticeBarPreviewScenario3Closure1x2 : Function0<Unit> {
	override fun invoke() {
		// We do nothing here.
	}
}
