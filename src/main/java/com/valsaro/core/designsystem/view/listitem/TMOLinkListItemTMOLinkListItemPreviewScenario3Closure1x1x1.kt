/*
 * No-argument callback that, when run, passes "Edit Phone Number" and its stored context to
 * showToast.
 */
package com.valsaro.core.designsystem.view.listitem

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class TMOLinkListItemTMOLinkListItemPreviewScenario3Closure1x1x1(private val context: Context) : Function0<Unit> {
	override fun invoke() {
		showToast("Edit Phone Number", context)
	}
}
