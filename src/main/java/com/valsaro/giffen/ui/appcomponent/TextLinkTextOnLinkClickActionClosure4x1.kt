package com.valsaro.giffen.ui.appcomponent

import androidx.compose.ui.platform.UriHandler

/**
 * onClick action that runs [linkClickExtraAction] and then opens the passed [linkUrl]
 */
internal class TextLinkTextOnLinkClickActionClosure4x1(
    private val linkClickExtraAction: () -> Unit,
    private val urlHandler: UriHandler,
    private val linkUrl: String,
) : () -> Unit {
    override fun invoke() {
        // The extra action always runs before the URL opens; an exception from it stops the URL
        // from opening.
        linkClickExtraAction()
        urlHandler.openUri(linkUrl)
    }
}
