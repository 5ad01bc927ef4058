/*
 * Lists the selectable REST environments, each pairing a base URL with a client key.
 * RestNetworkConfig registers all values as menu options and resolves the stored name with
 * valueOf. valueOfOrNull offers the same lookup but returns null rather than throwing.
 */
package com.valsaro.core.connections.network.rest

/**
 * Enum being used by [RestNetworkConfig]
 */
enum class RestNetworkEndpoints(val url: String, val clientKey: String) {
    /**
     * Several entries share a clientKey, so only url tells those environments apart.
     */
    MOCK(url = "http://10.0.2.2:8089", clientKey = "Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"),
    UITEST(url = "http://localhost:8089", clientKey = "Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"),
    PROD(url = "https://casi.provider.example/", clientKey = "c1UxJnRhJ0RGF0RBB3cHNzSJRkaHVzYJh2NDZEdwgzS"),
    STAGING(url = "https://stg01.api.provider.example/", clientKey = "c1UxJnRhJ0RGF0RBB3cHNzSJRkaHVzYJh2NDZEdwgzS"),
    QLAB01(url = "https://qat01.api.provider.example/", clientKey = "Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"),
    QLAB02(url = "https://qat02.api.provider.example/", clientKey = "Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"),
    QLAB03(url = "https://qat03.api.provider.example/", clientKey = "Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"),
    QLAB06(url = "https://qat06.api.provider.example/", clientKey = "Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"),
    QLAB07(url = "https://qat07.api.provider.example/", clientKey = "Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"),
    PERFORMANCE(url = "https://pel01.api.provider.example/", clientKey = "Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ"),
    DEVELOPMENT(url = "https://dev01.api.provider.example/", clientKey = "Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ");

    companion object {
        /**
         * Scans entries in declaration order, comparing exact case-sensitive names: "PROD" yields
         * PROD, but "prod" or a blank string yields null, where valueOf would throw
         * IllegalArgumentException.
         */
        fun valueOfOrNull(environment: String): RestNetworkEndpoints? {
            values().forEach {
                if (it.name == environment)
                    return it
            }
            return null
        }
    }
}
