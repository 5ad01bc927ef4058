/*
 * Serializable holder for two nullable WebView-loading flags; as a plain class it lacks data-class
 * equality and copy.
 */
package com.valsaro.pr.mytmobile.test.env

import kotlinx.serialization.Serializable

@Serializable
class TestWeb(
    var failOnPageLoadFinished: Boolean? = null,
    var allowWebViewLoad: Boolean? = null
) {
}
