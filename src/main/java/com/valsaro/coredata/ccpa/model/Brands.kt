/*
 * Maps each brand constant to the text that GetDoNotSellRequest stores as its default brand.
 */
package com.valsaro.coredata.ccpa.model

enum class Brands(val value: String) {
    MAGENTA("Magenta")
}
