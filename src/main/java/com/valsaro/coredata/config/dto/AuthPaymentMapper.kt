/*
 * Converts the nullable settings DTO into the non-null model.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.AuthPaymentConfigData
import com.valsaro.coredata.utils.Mapper

object AuthPaymentMapper: Mapper<AuthPaymentConfigDto?, AuthPaymentConfigData> {
    override fun map(input: AuthPaymentConfigDto?): AuthPaymentConfigData {
        // A null input or absent field becomes false or 0, so input with only enabled=true maps to
        // enabled true, timeouts 0, attempts 0.
        return AuthPaymentConfigData(
            enabled = input?.enabled ?: false,
            connectTimeoutMS = input?.connectTimeoutMS ?: 0,
            readTimeoutMS = input?.readTimeoutMS ?: 0,
            maxNetworkAttempts = input?.maxNetworkAttempts ?: 0,
        )
    }

}
