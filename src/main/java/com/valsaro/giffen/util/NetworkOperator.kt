/*
 * Maps carrier names to three known operators and gives a fallback name when no carrier string is
 * present.
 */
package com.valsaro.giffen.util

enum class NetworkOperator(val value: String) {
    ATT(value = "AT&T"),
    VERIZON(value = "Verizon"),
    T_MOBILE(value = "T-Mobile");

    companion object {
        private const val NO_CARRIER = "NO_CARRIER"

        /**
         * Returns the first operator, in declaration order, whose display name appears anywhere in
         * the value, ignoring case, so "verizon wireless" gives VERIZON; null or unmatched input
         * gives null.
         */
        fun getNetworkOperator(value: String?): NetworkOperator? {
            NetworkOperator.values().forEach {
                if (value?.contains(
                        it.value, ignoreCase = true
                    ) == true
                ) {
                    return it
                }
            }
            return null
        }

        /**
         * Null or empty input gives "NO_CARRIER", and any other value is returned unchanged.
         */
        fun getNetworkOperatorName(value: String?): String =
            if (value.isNullOrEmpty()) NO_CARRIER else value
    }
}
