/*
 * Converts a possibly null NativeUpgradeConfigDto into a NativeUpgradeConfig by copying its five
 * fields one for one, without changing any value.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.NativeUpgradeConfig
import com.valsaro.coredata.utils.Mapper

object NativeUpgradeConfigDtoMapper : Mapper<NativeUpgradeConfigDto?, NativeUpgradeConfig> {
    /**
     * A null input still yields a NativeUpgradeConfig with every field null, never a null result.
     */
    override fun map(input: NativeUpgradeConfigDto?): NativeUpgradeConfig {
        return NativeUpgradeConfig(
            nativeUpgradeInterceptUrl = input?.nativeUpgradeInterceptUrl,
            nativePLPInterceptUrl = input?.nativePLPInterceptUrl,
            nativeUpgradeInterceptQueryParams = input?.nativeUpgradeInterceptQueryParams,
            nativeUpgradeDeeplink = input?.nativeUpgradeDeeplink,
            nativePLPDeeplink = input?.nativePLPDeeplink
        )
    }
}
