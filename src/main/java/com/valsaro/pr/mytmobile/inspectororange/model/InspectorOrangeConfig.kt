/*
 * Builds endpoint URLs by appending fixed paths to a base URL taken from AppConfiguration.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

import com.valsaro.pr.mytmobile.configmodel.AppConfiguration

object InspectorOrangeConfig {
    /**
     * Fetched once when the object initializes, so every getter reuses this same base.
     */
    private val baseUrl: String = AppConfiguration.getARCUrl()

    val reserveSimUrl: String
        get() = baseUrl + "/1.0/evaluate/card/arc/content/v2/id/reserveSim"

    val simSwapUrl: String
        get() = baseUrl + "/1.0/evaluate/card/arc/content/v2/id/simSwap"

    val validateIMEIUrl: String
        get() = baseUrl + "/1.0/evaluate/card/arc/content/v2/id/validateImei"

    /**
     * Unlike the other three paths, this one has no v2 segment.
     */
    val contentUrl: String
        get() = baseUrl + "/1.0/evaluate/card/arc/content/id/simSwapContent"
}
