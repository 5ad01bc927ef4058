/*
 * Defines the key under which RestNetworkConfig registers its endpoint menu entry.
 */
package com.valsaro.core.connections.network.rest

const val REST_NETWORK_ENDPOINT_KEY = "RestNetworkEndpoint"
