/*
 * Exposes the label id string ApigeeRestConfig registers and a RestNetworkConfig resolved from
 * Koin when this file class loads.
 */
@file:JvmName("ApigeeRestConfigKt")

package com.valsaro.core.connections.network.rest

import org.koin.java.KoinJavaComponent

const val APIGEE_NETWORK_ENDPOINT_KEY = "ApigeeRestNetworkEndpoint"

val restNetworkConfig: RestNetworkConfig = KoinJavaComponent.get(RestNetworkConfig::class.java)
