package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.RegexConfigData
import com.valsaro.coredata.utils.Mapper

/**
 * Both a null DTO and a null filter fall back to the built-in pattern.
 */
object RegexConfigMapper : Mapper<RegexConfigDto?, RegexConfigData> {
    override fun map(input: RegexConfigDto?) =
        RegexConfigData(
            loginInterceptFilter = input?.loginInterceptFilter
                ?: "^https:\\/\\/(.*)?(account).carrier.example\\/(signin\\/v2|oauth2\\/v1\\/*?)"
        )
}
