/*
 * CUSTOM events get customer-type suffixes before logging, while STANDARD names are logged
 * unchanged.
 */
package com.valsaro.pr.mytmobile.analytics.meta

enum class MetaEventType {
    CUSTOM,
    STANDARD
}
