/*
 * Selects, in getPopToken, the auth header key and whether PoP is requested.
 */
package com.valsaro.core.connections.network.headers

enum class NetworkType {
    REST, GRAPHQL, WEBVIEW
}
