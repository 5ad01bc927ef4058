package com.evdedex.infra.model

import com.evdedex.infra.auth.LPAuthenticationParams

data class Consumer (
        val lpAuthenticationParams: LPAuthenticationParams?,
        val brandId: String?,
        val consumerId: String?,
        val originalConsumerId: String?,
        val lpToken: String?
) {

        /**
         * Only consumerId is compared, so two instances with the same consumerId are equal
         * whatever their tokens or brand. Two null consumerIds are also equal.
         */
        override fun equals(other: Any?): Boolean {
                return (other is Consumer) && (consumerId == other.consumerId)
        }

        override fun hashCode(): Int {
                var result = lpAuthenticationParams?.hashCode() ?: 0
                result = 31 * result + (brandId?.hashCode() ?: 0)
                result = 31 * result + (consumerId?.hashCode() ?: 0)
                result = 31 * result + (originalConsumerId?.hashCode() ?: 0)
                result = 31 * result + (lpToken?.hashCode() ?: 0)
                return result
        }
}
