/*
 * Holds a consumer's auth parameters, brand and identifiers; equality and hashing use only
 * consumerId, so two instances with different tokens but the same id count as equal.
 */
package com.evdedex.infra.model

import com.evdedex.infra.auth.LPAuthenticationParams

data class Consumer (
        val lpAuthenticationParams: LPAuthenticationParams?,
        val brandId: String?,
        val consumerId: String?,
        val originalConsumerId: String?,
        val lpToken: String?
) {

        override fun equals(other: Any?): Boolean {
                // Two consumers whose consumerId is null compare equal, and both hash to 0.
                return (other is Consumer) && (consumerId == other.consumerId)
        }

        override fun hashCode(): Int {
                return consumerId?.hashCode() ?: 0
        }
}
