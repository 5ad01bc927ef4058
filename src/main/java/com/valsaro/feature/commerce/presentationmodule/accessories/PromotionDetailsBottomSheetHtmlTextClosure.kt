/*
 * Creates a new, unconfigured TextView for the given context on each invocation.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import android.content.Context
import android.widget.TextView

internal object PromotionDetailsBottomSheetHtmlTextClosure : (Context) -> TextView {
    override fun invoke(context: Context): TextView = TextView(context)
}
