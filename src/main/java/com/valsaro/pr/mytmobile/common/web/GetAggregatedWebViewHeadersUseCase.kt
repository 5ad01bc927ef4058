/*
 * Builds the HTTP headers for a web view request by checking the URL against the allow list from
 * the loaded config and, only when it passes, adding telemetry headers to the caller's headers.
 */
package com.valsaro.pr.mytmobile.common.web

import com.valsaro.coredata.config.model.Config
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.utils.HeadersProvider
import org.koin.core.component.KoinComponent

class GetAggregatedWebViewHeadersUseCase(
    private val loadConfig: LoadConfigUseCase,
) : KoinComponent {
    private suspend fun isUrlAllowed(url: String): Boolean {
        return try {
            val pageConfig: Config = loadConfig.invoke()
            val configUrls = pageConfig.allowedList
            // Check if the url belongs to the allow list, a boolean is returned. If true, the header will be added
            Browser.isUrlAllowedListed(url, configUrls)
        } catch (e: Exception) {
            // Any failure to load the config or check the URL counts as not allowed, so telemetry
            // headers are left out.
            TmoLog.e(e)
            false
        }
    }

    suspend operator fun invoke(
        url: String,
        additionalHttpHeaders: Map<String, String> = emptyMap(),
    ): Map<String, String> {
        return if (isUrlAllowed(url)) {
            // Entries from additionalHttpHeaders replace telemetry headers that use the same key.
            HeadersProvider.getTelemetryHeaders().plus(
                map = additionalHttpHeaders
            )
        } else {
            // URLs that are not allowed get the caller's headers unchanged.
            additionalHttpHeaders
        }
    }
}
