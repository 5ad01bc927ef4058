/*
 * Declares one top-level string constant that code in this package can reference by name.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

const val TRADE_IN_REFRESH_FLAG = "tradeInRefreshFlag"
