/*
 * A no-argument callback that, when run, passes a fixed announcement label and its captured
 * context to showToast.
 */
package com.valsaro.core.designsystem.view.noticebar

import android.content.Context

import com.valsaro.core.designsystem.preview.showToast

internal class TMONoticeBarTMONoticeBarPreviewScenario3Closure1x1(
	private val context: Context,
) : Function0<Unit> {
	override fun invoke() {
		showToast("Announcement Notice Bar", context)
	}
}
