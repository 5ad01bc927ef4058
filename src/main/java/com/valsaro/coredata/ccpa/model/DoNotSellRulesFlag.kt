/*
 * Yes/No flag strings; the text of NO is the default doNotSellRulesFlag in GetDoNotSellRequest.
 */
package com.valsaro.coredata.ccpa.model

enum class DoNotSellRulesFlag(val value: String) {
    YES("Yes"),
    NO("No")
}
