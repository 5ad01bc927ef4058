/*
 * Sell or DoNotSell strings; the text of SELL is the default localDoNotSellValue in
 * GetDoNotSellRequest.
 */
package com.valsaro.coredata.ccpa.model

enum class DoNotSellSetting(val value: String) {
    SELL("Sell"),
    DO_NOT_SELL("DoNotSell")
}
