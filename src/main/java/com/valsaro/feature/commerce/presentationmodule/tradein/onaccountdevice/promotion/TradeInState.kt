/*
 * Lists three trade-in promotion cases; each value is exactly one.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

enum class TradeInState {
    IS_FULL_PROMOTION,
    IS_FMV_PROMOTION,
    IS_NO_PROMOTION
}
