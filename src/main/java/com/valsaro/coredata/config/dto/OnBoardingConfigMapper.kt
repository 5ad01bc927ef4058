/*
 * Turns a possibly null decoded onboarding config into a complete one, filling a null input or any
 * missing field with a fixed default.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.OnBoardingConfigData
import com.valsaro.coredata.utils.Mapper

object OnBoardingConfigMapper : Mapper<OnBoardingConfigDto?, OnBoardingConfigData> {

    private const val DEFAULT_ON_BOARDING_CONNECT_TIME_OUT = 3000
    private const val DEFAULT_ON_BOARDING_READ_TIME_OUT = 3000
    private const val DEFAULT_ON_BOARDING_ENABLED = false

    /**
     * Example: a DTO with only read_timeout_ms 5000 maps to connect 3000, read 5000 and vault
     * disabled.
     */
    override fun map(input: OnBoardingConfigDto?): OnBoardingConfigData {
        return OnBoardingConfigData(
            connectTimeoutMS = input?.connectTimeoutMS ?: DEFAULT_ON_BOARDING_CONNECT_TIME_OUT,
            readTimeoutMS = input?.readTimeoutMS ?: DEFAULT_ON_BOARDING_READ_TIME_OUT,
            vaultEnabled = input?.vaultEnabled ?: DEFAULT_ON_BOARDING_ENABLED,
        )
    }
}
