/*
 * Holds three Int page type constants: 0, 1 and 2.
 */
package com.valsaro.pr.mytmobile.analytics

interface AnalyticsPageTypeID {
    companion object {
        const val NATIVE = 0
        const val WEB = 1
        const val TRUE_NATIVE = 2
    }
}
