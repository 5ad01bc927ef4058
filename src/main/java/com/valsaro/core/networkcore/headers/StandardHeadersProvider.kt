/*
 * Supplies request header pairs in two forms. The first is a fixed map built once from the app and
 * device strings given at construction. The second is StateFlows of language header pairs taken
 * from the LocaleProvider.
 */
package com.valsaro.core.networkcore.headers

import com.valsaro.core.common.LocaleProvider
import com.valsaro.core.networkcore.headers.StandardHeadersConstants.APP_VERSION_HEADER
import com.valsaro.core.networkcore.headers.StandardHeadersConstants.DEVICE_MODEL_HEADER
import com.valsaro.core.networkcore.headers.StandardHeadersConstants.DEVICE_OEM_HEADER
import com.valsaro.core.networkcore.headers.StandardHeadersConstants.DEVICE_OS_HEADER
import com.valsaro.core.networkcore.headers.StandardHeadersConstants.DEVICE_OS_VERSION_HEADER
import kotlinx.coroutines.flow.StateFlow

class StandardHeadersProvider(
    private val localeProvider: LocaleProvider,
    versionName: String,
    manufacturer: String,
    modelName: String,
    osName: String,
    osVersion: String,
) {
    /**
     * The constructor strings are not kept as fields, so this map holds their only copy. It is
     * immutable after construction.
     */
    val restStaticHeaders: Map<String, String> = mapOf(
        APP_VERSION_HEADER to versionName,
        DEVICE_OEM_HEADER to manufacturer,
        DEVICE_MODEL_HEADER to modelName,
        DEVICE_OS_HEADER to osName,
        DEVICE_OS_VERSION_HEADER to osVersion,
    )

    /**
     * Builds a new array on each call, with the accept-language flow first and the OS language
     * flow second.
     */
    fun getDynamicUnauthHeaders(): Array<StateFlow<Pair<String, String>>> =
        arrayOf(
            localeProvider.acceptLanguageStateFlow,
            localeProvider.osLanguageStateFlow,
        )
}
