/*
 * Two shared status constants; 200 matches the HTTP OK code.
 */
package com.valsaro.pr.mytmobile.analytics

interface AnalyticsStatusCode {
    companion object {
        const val OK: Int = 200
        const val OTHER_ERROR: Int = -1
    }
}
