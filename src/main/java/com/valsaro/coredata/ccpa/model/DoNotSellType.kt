/*
 * Local or Global type strings; GetDoNotSellRequest leaves doNotSellType null unless a caller sets
 * it.
 */
package com.valsaro.coredata.ccpa.model

enum class DoNotSellType(val value: String) {
    LOCAL("Local"),
    GLOBAL("Global")
}
