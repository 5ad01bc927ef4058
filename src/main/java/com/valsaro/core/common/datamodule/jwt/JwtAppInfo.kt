/*
 * Serializable model holding a list of EntitlementStatus values under serviceEntitlementStatus.
 */
package com.valsaro.core.common.datamodule.jwt

import kotlinx.serialization.Serializable

@Serializable
data class JwtAppInfo(val serviceEntitlementStatus: List<EntitlementStatus>)
