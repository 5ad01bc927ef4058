/*
 * Defines fixed string keys, each with a value equal to its own name.
 */
package com.valsaro.core.connections.auth

object KoinConstants {
    const val ASDK_WRAPPER_IMPL = "ASDK_WRAPPER_IMPL"
    const val APIGEE_PROVIDER_IMPL = "APIGEE_PROVIDER_IMPL"
    const val CLIENT_KEY = "CLIENT_KEY"
    const val INTERACTION_ID = "INTERACTION_ID"
}
