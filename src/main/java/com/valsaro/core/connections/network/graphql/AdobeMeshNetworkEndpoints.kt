/*
 * Maps each Adobe Mesh environment to its GraphQL base URL.
 */
package com.valsaro.core.connections.network.graphql

/**
 * GQL Endpoints
 */
enum class AdobeMeshNetworkEndpoints(val url: String) {
    MOCK("http://10.0.2.2:8089"),
    DEV("https://mesh-cache.example/api/00000000-0000-0000-0000-000000000001/graphql?"),
    QA("https://mesh-cache.example/api/00000000-0000-0000-0000-000000000002/graphql?")
    ;
    companion object {
        /**
         * Unlike valueOf, yields null instead of throwing when no constant matches; the comparison
         * is exact and case-sensitive.
         */
        fun valueOfOrNull(environment: String): AdobeMeshNetworkEndpoints? {
            return AdobeMeshNetworkEndpoints.values().find { it.name == environment }
        }
    }
}
