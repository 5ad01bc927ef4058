/*
 * Names three product categories, each with its string in type.
 */
package com.valsaro.analytics

enum class PRODUCT_TYPE(val type:String) {
    DEVICE("Device"),
    ACCESSORIES("Accessories"),
    SERVICE("Service")
}
