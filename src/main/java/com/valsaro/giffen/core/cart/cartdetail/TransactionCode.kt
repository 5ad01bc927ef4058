/*
 * Transaction kinds whose string value matches each constant's name.
 */
package com.valsaro.giffen.core.cart.cartdetail

enum class TransactionCode(val value: String) {
    ACTIVATION("ACTIVATION"),
    UPGRADE("UPGRADE"),
    ADDALINE("ADDALINE"),
    PURCHASEEQUIPMENT("PURCHASEEQUIPMENT");
}
