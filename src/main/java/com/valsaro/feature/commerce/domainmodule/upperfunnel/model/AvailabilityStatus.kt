/*
 * Enumerates four stock states; declaration order fixes each constant's ordinal.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

enum class AvailabilityStatus {
    OUT_OF_STOCK,
    IN_STOCK,
    PRE_ORDER,
    BACK_ORDER
}
