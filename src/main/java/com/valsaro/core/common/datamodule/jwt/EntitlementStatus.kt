/*
 * Serializable service name and status pair, where the status stays a plain Int, so codes outside
 * Entitlement still deserialize.
 */
package com.valsaro.core.common.datamodule.jwt

import kotlinx.serialization.Serializable

@Serializable
data class EntitlementStatus(
    val serviceName : String,
    val entitlementStatus : Int
)
