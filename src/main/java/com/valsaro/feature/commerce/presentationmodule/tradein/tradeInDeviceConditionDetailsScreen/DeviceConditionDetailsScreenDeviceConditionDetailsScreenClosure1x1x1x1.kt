/*
 * Turns a tap at a character offset in an annotated string into a navigation step. It opens the
 * URL of the link found at that offset through the supplied UriHandler.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInDeviceConditionDetailsScreen

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import com.valsaro.core.common.extension.followLinkAtOffset

internal class DeviceConditionDetailsScreenDeviceConditionDetailsScreenClosure1x1x1x1(
    private val annotatedString: AnnotatedString,
    private val uriHandler: UriHandler
) : (Int) -> Unit {

    override fun invoke(offset: Int) {
        annotatedString.followLinkAtOffset(offset) { url ->
            uriHandler.openUri(url)
        }
    }
}
