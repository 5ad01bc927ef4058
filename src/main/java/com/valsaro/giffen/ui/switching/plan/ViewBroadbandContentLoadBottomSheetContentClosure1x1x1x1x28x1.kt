/*
 * Opens the item's contact-us link in an app that can view it when this no-argument callback is
 * invoked.
 */
package com.valsaro.giffen.ui.switching.plan

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valsaro.giffen.core.aem.model.Item

internal class ViewBroadbandContentLoadBottomSheetContentClosure1x1x1x1x28x1(
    private val itemContent: Item,
    private val localContext: Context,
) : () -> Unit {
    /**
     * The item and context are fixed when the callback is built, and the link is read again on
     * each call.
     */
    override fun invoke() {
        val intent =
            Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(itemContent.contactUsLinkUrl)
        localContext.startActivity(intent)
    }
}
