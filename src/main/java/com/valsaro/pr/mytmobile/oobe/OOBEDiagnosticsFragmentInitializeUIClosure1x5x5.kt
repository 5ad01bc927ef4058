/*
 * Routes links tapped in an analytics-aware HTML text view to the in-app web view under the OOBE
 * web page id.
 */
package com.valsaro.pr.mytmobile.oobe

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TmoWebViewActivity
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextViewLinkOnClickListener

/**
 * Click listener for analytics link in HTML text view.
 */
class OOBEDiagnosticsFragmentInitializeUIClosure1x5x5(
    private val fragment: OOBEDiagnosticsFragment
) : AnalyticsHTMLTextViewLinkOnClickListener {
    override fun onLinkClick(link: String, linkText: String) {
        // The tapped text becomes the page title, and requireNotNull throws when the fragment has
        // no context.
        TmoWebViewActivity.show(
            requireNotNull(fragment.context),
            link,
            linkText,
            fragment.getString(R.string.page_id_oobe_web)
        )
    }
}
