/*
 * Enum naming two kinds of amount due: past due or total due.
 */
package com.valsaro.coredata.braavos.model.pa

enum class PaymentArrangementDueType {
    PAST_DUE,
    TOTAL_DUE
}
