/*
 * Enum with one transaction type whose value string equals its name.
 */
package com.valsaro.coredata.braavos.model

enum class TransactionType(val value: String) {
    BILLPAY_MANAGEPAY("BILLPAY_MANAGEPAY"),
}
