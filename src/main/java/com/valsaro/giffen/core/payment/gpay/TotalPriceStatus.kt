/*
 * Total price status values, with FINAL as the only constant, so any serialized status reads
 * FINAL.
 */
package com.valsaro.giffen.core.payment.gpay

enum class TotalPriceStatus {
    FINAL
}
