/*
 * A callback holding a context, which it hands to showToast along with a fixed announcement label
 * each time it is invoked.
 */
package com.valsaro.core.designsystem.view.noticebar

import android.content.Context

import com.valsaro.core.designsystem.preview.showToast

internal class TMONoticeBarTMONoticeBarPreviewScenario4Closure1x1(
	private val context: Context,
) : Function0<Unit> {
	override fun invoke() {
		showToast("Announcement Notice Bar", context)
	}
}
