/*
 * Decodes the target URL once and passes back navigation to the caller.
 */
package com.valsaro.giffen.ui.webview

import com.valsaro.giffen.ui.base.BaseViewModel

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class GiffenWebviewViewModel(
    webUrl: String,
    private val navigateBack: () -> Unit
) : BaseViewModel() {

    val webUrl: String =
        URLDecoder.decode(webUrl, StandardCharsets.UTF_8.toString())

    fun navBack() {
        navigateBack()
    }
}
