package com.valsaro.core.designsystem.view.noticebar

/**
 * No-op handler, the same as the scenario 3 one.
 */
internal object TMONoticeBarTMONoticeBarPreviewScenario4Closure1x2 : Function0<Unit> {
	override fun invoke() {
		// We do nothing here.
	}
}
