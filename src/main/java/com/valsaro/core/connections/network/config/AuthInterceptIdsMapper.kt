/*
 * Converts a nullable intercept id DTO into AuthInterceptIds.
 */
package com.valsaro.core.connections.network.config

import com.valsaro.core.common.Mapper
import com.valsaro.database.remoteConfig.AuthInterceptIds

internal object AuthInterceptIdsMapper : Mapper<AuthInterceptIdDto?, AuthInterceptIds> {
    override fun map(input: AuthInterceptIdDto?): AuthInterceptIds {
        // A null DTO or a missing field becomes an empty string, never null.
        return AuthInterceptIds(
            customer = input?.customer.orEmpty(),
            prospect = input?.prospect.orEmpty()
        )
    }
}
