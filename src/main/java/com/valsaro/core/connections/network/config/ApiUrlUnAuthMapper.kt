/*
 * Turns an optional ApiUrlsDto into ApiUrls, using a fixed gateway URL whenever the input is null.
 */
package com.valsaro.core.connections.network.config

import com.valsaro.core.common.Mapper
import com.valsaro.database.remoteConfig.ApiUrls

object ApiUrlUnAuthMapper :
    Mapper<ApiUrlsDto?, ApiUrls> {
    override fun map(input: ApiUrlsDto?): ApiUrls {

        val gateway = input?.apigee ?: "https://gateway.example/"
        return ApiUrls(gateway)
    }
}
