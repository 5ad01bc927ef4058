/*
 * Shows an informational screen with one button that sends the user to another app. The button
 * reads the SPRINT_URLS map from the arguments and takes the package name from the "id" query
 * parameter of its store URL. If that package has a launch intent that resolves, it tracks the
 * package name and starts either the login deep link or the launch intent. Otherwise it tracks the
 * store URL and opens it with ACTION_VIEW. The secondary button and pull-to-refresh are hidden and
 * their handlers do nothing, and back ends the whole app.
 */
package com.valsaro.pr.mytmobile.error.network

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString

import com.valsaro.pr.androidcommon.intent.TMobileIntent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.analytics.Analytics

import java.util.HashMap

class ErrorFragmentUnsupportedSprintUser : TMobileErrorFragment() {

    override fun textForHeadline(): String {
        return getString(R.string.sprint_error_title)
    }

    override fun textForBody(): Spannable {
        return SpannableString(getString(R.string.sprint_error_subtitle))
    }

    override fun getIconResourceId(): Int {
        return R.drawable.ic_info
    }

    override fun infoImageContentDescription(): String? {
        return null
    }

    override fun textForPrimaryButton(): String {
        return getString(R.string.sprint_error_cta)
    }

    override fun textForSecondaryButton(): String? {
        return null
    }

    override fun shouldShowPrimaryButton(): Boolean {
        return true
    }

    override fun shouldShowSecondaryButton(): Boolean {
        return false
    }

    override fun shouldPullToRefresh(): Boolean {
        return false
    }

    override fun getErrorType(): String {
        return ErrorFragments.UNSUPPORTED_SPRINT_USER
    }

    override fun onTapButtonPrimary() {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val sprintUrls = requireArguments().getSerializable(SPRINT_URLS) as HashMap<String, String>?
        val sprintUrlList = sprintUrls!!
        val sprintPlayStoreUrl = sprintUrlList["playStoreURL"]
        val sprintPlayStoreUri = Uri.parse(sprintPlayStoreUrl)
        // determines if the sprint package is installed
        // if it is, launch the Sprint login
        val sprintPkg = sprintPlayStoreUri.getQueryParameter("id")
        TmoLog.d("<Deeplink> Sprint package:$sprintPkg")

        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // canResolveIntent treats that as not installed.
        val sprintPackageIntent = requireActivity().packageManager.getLaunchIntentForPackage(sprintPkg!!)
        if (canResolveIntent(sprintPackageIntent)) {
            // track the Sprint package
            trackSprintDestination(sprintPkg)
            val loginDeeplinkUrl = sprintUrlList["loginDeeplinkURL"]
            TmoLog.d("<Deeplink> Sprint Login Deeplink: $loginDeeplinkUrl")
            // launch Sprint Login
            launchSprintLogin(
                sprintPackageIntent!!,
                loginDeeplinkUrl
            )
        } else {
            // otherwise send the user to the Sprint PlayStore URL for download
            // track the Sprint Play Store URL
            trackSprintDestination(
                sprintPlayStoreUri.toString()
            )
            // open the Sprint Play Store app
            openPlayStoreUrl(sprintPlayStoreUrl)
        }
    }

    override fun onTapButtonSecondary() {
        // handle no-op
    }

    override fun onPullToRefresh() {
        // handle no-op
    }

    /**
     * True only for a non-null intent that resolves to an activity under MATCH_DEFAULT_ONLY; a
     * null intent returns false without touching the activity.
     */
    fun canResolveIntent(intent: Intent?): Boolean {
        if (intent != null) {
            val activity = requireActivity()
            if (TMobileIntent.canResolve(activity, intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                return true
            }
        }
        return false
    }

    fun openPlayStoreUrl(sprintPlayStoreUrl: String?) {
        // The intent's data is the raw store URL string, so whatever app handles that URL opens
        // it.
        val sprintPlayStoreIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(sprintPlayStoreUrl)
        }

        startActivity(sprintPlayStoreIntent)
    }

    fun launchSprintLogin(sprintPackageIntentParam: Intent, loginDeeplinkUrl: String?) {
        var sprintPackageIntent: Intent? = sprintPackageIntentParam
        // launches the Sprint app from the deeplink URL if there's one
        if (!Verify.isEmpty(loginDeeplinkUrl)) {
            sprintPackageIntent =
                Intent(Intent.ACTION_VIEW).apply { this.data = Uri.parse(loginDeeplinkUrl) }
        }

        startActivity(sprintPackageIntent)
    }

    fun trackSprintDestination(pageDestination: String) {
        // track the Sprint destination
        Analytics.buttonClickEvent(
            getString(R.string.sprint_error_cta), getString(R.string.page), pageId, pageDestination,
            ErrorFragmentUnsupportedSprintUser::class.java
        )
        Analytics.navigateEvent(pageDestination, pageId, ErrorFragmentUnsupportedSprintUser::class.java)
    }

    override fun onBackPressed(): Boolean {
        // Unlike the technical-difficulties screen, back here ends the app whatever the error
        // code.
        TMobileApplication.die()
        return true
    }

    override val pageId: String
        get() {
            return getString(R.string.page_id_unsupported_sprint_user)
        }

    companion object {
        /**
         * Argument key for the URL map read in onTapButtonPrimary.
         */
        const val SPRINT_URLS = "sprint_urls"
    }
}
