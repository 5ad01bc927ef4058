/*
 * Enum with one product group whose value string equals its constant name.
 */
package com.valsaro.coredata.braavos.model

enum class ProductGroup(val value: String) {
    SOFTGOODS("SOFTGOODS"),
}
