/*
 * Entry modes, each carrying an explicit string value; GooglePay is the only constant.
 */
package com.valsaro.giffen.core.payment

enum class EntryMode(val value: String) {
    GooglePay("GooglePay"),
}
