/*
 * Analytics page-type string constants, kept in a companion object so callers can write
 * AnalyticsConstants.NATIVE_PAGE directly.
 */
package com.valsaro.pr.mytmobile.analytics

interface AnalyticsConstants {

    public companion object {
        public const val NATIVE_PAGE = "card_page"
        public const val WEB_PAGE = "web_page"
        public const val TAB_PAGE = "tab_page"
        public const val TRUE_NATIVE_PAGE = "true_native_page"
    }

}
