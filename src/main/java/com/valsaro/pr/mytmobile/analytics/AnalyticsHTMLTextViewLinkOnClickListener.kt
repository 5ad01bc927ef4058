/*
 * Callback contract receiving a tapped link's URL and its displayed text.
 */
package com.valsaro.pr.mytmobile.analytics

interface AnalyticsHTMLTextViewLinkOnClickListener {
    fun onLinkClick(link: String, linkText: String)
}
