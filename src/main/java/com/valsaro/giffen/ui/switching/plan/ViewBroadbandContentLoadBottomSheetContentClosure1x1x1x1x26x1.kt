/*
 * Opens the item's privacyPolicyLink through an ACTION_VIEW intent, started from the context given
 * at construction, with no emptiness check.
 */
package com.valsaro.giffen.ui.switching.plan

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valsaro.giffen.core.aem.model.Item

internal class ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x26x1(
    private val itemContent: Item, private val localContext: Context
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(itemContent.privacyPolicyLink)
        localContext.startActivity(intent)
    }
}
