/*
 * Error page for an app version that may no longer run. One button opens the app's store listing,
 * the other opens a web page, and back exits the application.
 */
package com.valsaro.pr.mytmobile.error.network

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.common.browser.Browser

class ErrorFragmentInvalidAppVersion : TMobileErrorFragment()
{
    internal override fun getErrorType() = "invalid_app_version"


    internal override fun shouldPullToRefresh() = false


    internal override fun shouldShowPrimaryButton() = true

    internal override fun textForPrimaryButton() = getString(R.string.invalid_app_version_primary_cta)
    internal override fun onTapButtonPrimary() {
        // Opens the app's own listing through whichever installed app handles the view intent.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("https://play.google.com/store/apps/details?id=com.valsaro.pr.mytmobile")
        startActivity(intent)
    }

    internal override fun shouldShowSecondaryButton() = true

    internal override fun textForSecondaryButton() = getString(R.string.invalid_app_version_secondary_cta)
    internal override fun onTapButtonSecondary() {
        val url = getString(R.string.url_tmobile)
        // The URL comes from resources and is opened through Browser rather than through an
        // intent.
        Browser.open(url)
    }

    override fun getIconResourceId() = R.drawable.ic_error_triangle_magenta

    internal override fun textForHeadline() = getString(R.string.invalid_app_version_title)

    /**
     * Two message strings joined by a blank line; the SpannableString carries no styling here.
     */
    internal override fun textForBody(): Spannable = SpannableString(
        getString(R.string.invalid_app_version_message_1) +
            "\n\n" +
            getString(R.string.invalid_app_version_message_2)
    )

    internal override fun infoImageContentDescription() = getString(R.string.attention_icon_content_description)

    override val pageId: String get() = getString(R.string.page_id_error_invalid_app_version)

    /**
     * Exits the whole application and returns true, so the activity skips its default back
     * handling.
     */
    override fun onBackPressed(): Boolean {
        TMobileApplication.die()
        return true
    }

    override fun onPullToRefresh() {

    }
}
