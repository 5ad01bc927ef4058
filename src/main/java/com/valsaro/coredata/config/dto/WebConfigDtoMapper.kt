/*
 * Converts an optional web-view DTO into WebViewConfigData, passing the plain fields through as
 * nullable and delegating native-upgrade settings to a nested mapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.WebViewConfigData
import com.valsaro.coredata.utils.Mapper

object WebConfigDtoMapper: Mapper<WebViewConfigDto?, WebViewConfigData> {
    override fun map(input: WebViewConfigDto?): WebViewConfigData {
        val globalSharedDataCookie = input?.globalSharedDataCookie
        val trustlyInterceptUrls = input?.trustlyInterceptUrls
        val aalWebPath = input?.aalWebURLPath
        // Called even when input is null, so the nested mapper decides that case.
        val nativeUpgradeConfig = NativeUpgradeConfigDtoMapper.map(input?.nativeUpgradeConfig)
        return WebViewConfigData(globalSharedDataCookie, aalWebPath, trustlyInterceptUrls, nativeUpgradeConfig)
    }
}
