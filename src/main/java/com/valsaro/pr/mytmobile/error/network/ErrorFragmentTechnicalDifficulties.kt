/*
 * Shows a generic error screen whose headline, body, icon and button labels come from fixed
 * resources, while the arguments decide which buttons and pull-to-refresh appear. onCreate reads
 * the retry target and component class from the arguments and starts a page-view timing; onPause
 * stops it, and both calls use pageId. pageId is rebuilt on every access from a resource string
 * plus any source, code and message arguments. The secondary button broadcasts a try-again event
 * carrying whatToTryAgain. Pull-to-refresh instead sets a fragment result under the
 * TECHNICAL_DIFFICULTIES key and pops the back stack.
 */
package com.valsaro.pr.mytmobile.error.network

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.valsaro.pr.analyticssdk.sdk.event.page.PageUUID
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.common.browser.Browser

class ErrorFragmentTechnicalDifficulties : TMobileErrorFragment() {

    /**
     * Set only in onCreate from EXTRA_WHAT_TO_TRY_AGAIN, stays null when there are no arguments,
     * and is passed on unchanged in the try-again event.
     */
    private var whatToTryAgain: String? = null

    /**
     * Public and replaced in onCreate from EXTRA_COMPONENT_ID, so page-view start and stop report
     * the same class.
     */
    var componentId: Class<*> = ErrorFragmentTechnicalDifficulties::class.java

    /**
     * This getter and the two below re-read the arguments on every call and return null when the
     * arguments or the key are absent; only pageId uses them.
     */
    private val errorCode: String?
        get() {
            return arguments?.getString(ErrorFragments.EXTRA_ERROR_CODE)
        }

    private val errorMessage: String?
        get() {
            return arguments?.getString(ErrorFragments.EXTRA_ERROR_MESSAGE)
        }

    private val errorSource: String?
        get() {
            return arguments?.getString(ErrorFragments.EXTRA_ERROR_SOURCE)
        }

    override fun textForHeadline(): String {
        return getString(R.string.technical_difficulties_title)
    }

    override fun textForBody(): Spannable {
        return SpannableString(getString(R.string.technical_difficulties_body))
    }

    public override fun getIconResourceId(): Int {
        return R.drawable.ic_error_triangle_magenta
    }

    override fun infoImageContentDescription(): String {
        return getString(R.string.attention_icon_content_description)
    }

    override fun textForPrimaryButton(): String {
        return getString(R.string.visit_tmobile_dot_com)
    }

    override fun shouldShowPrimaryButton(): Boolean {
        // Both buttons default to shown: the true default covers a missing key, and the elvis
        // covers missing arguments.
        return getArguments()?.getBoolean("error.page.show.primary.button", true) ?: true
    }

    override fun textForSecondaryButton(): String {
        return getString(R.string.network_error_try_again)
    }

    override fun shouldShowSecondaryButton(): Boolean {
        return getArguments()?.getBoolean("error.page.show.secondary.button", true) ?: true
    }

    override fun shouldPullToRefresh(): Boolean {
        // Unlike the buttons, pull-to-refresh stays off unless the flag is present and true.
        return getArguments()?.getBoolean("error.page.show.pull.to.refresh") ?: false
    }

    override fun onTapButtonPrimary() {
        val buttonName = getString(R.string.visit_tmobile_dot_com)
        val type = getString(R.string.page)
        // Records the click with this page id and the PageUUID singleton's id before the browser
        // opens.
        Analytics.buttonClickEvent(
            buttonName, type, pageId, PageUUID.getInstance().pageId, ErrorFragmentTechnicalDifficulties::class.java
        )
        Browser.open(getString(R.string.url_tmobile))
    }

    override fun onTapButtonSecondary() {
        val buttonName = getString(R.string.network_error_try_again)
        val type = getString(R.string.page)
        Analytics.buttonClickEvent(
            buttonName, type, pageId, PageUUID.getInstance().pageId, ErrorFragmentTechnicalDifficulties::class.java
        )
        // The payload's whatToTryAgain is copied from this fragment's field, so it may be null
        // when no argument named a retry target.
        eventBus.broadcastDefaultScope(
            BusEvent(
                "error.event.try_again",
                BusEventsError.TryAgain().apply { this.whatToTryAgain = this@ErrorFragmentTechnicalDifficulties.whatToTryAgain }
            )
        )
    }

    override fun onPullToRefresh() {
        // The result key equals getErrorType's value, so a listener registered under
        // TECHNICAL_DIFFICULTIES receives error_retry=true before the pop removes this screen.
        setFragmentResult(
            ErrorFragments.TECHNICAL_DIFFICULTIES,
            bundleOf("error_retry" to true)
        )
        parentFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            whatToTryAgain = arguments?.getString(ErrorFragments.EXTRA_WHAT_TO_TRY_AGAIN)
        } else {
            TmoLog.w("Expecting arguments")
        }
        @Suppress("DEPRECATION")
        componentId = arguments?.get(ErrorFragments.EXTRA_COMPONENT_ID) as Class<*>? ?: ErrorFragmentTechnicalDifficulties::class.java
        // Starts the timed page view that onPause ends, using the pageId computed from the
        // arguments at this moment.
        Analytics.trueNativePageViewStart(pageId, componentId)
    }

    override fun onPause() {
        super.onPause()
        Analytics.trueNativePageViewStop(pageId, componentId)
    }

    override fun getErrorType(): String {
        return ErrorFragments.TECHNICAL_DIFFICULTIES
    }

    override val pageId: String
        get() {
            // Parts are always appended in the order source, code, message, and null or empty
            // parts are skipped; for example, source "api", code "500" and no message give
            // "<base>_api_500".
            var pageId: String = getString(R.string.page_id_technical_difficulties)
            if (!errorSource.isNullOrEmpty()) {
                pageId = "${pageId}_${errorSource}"
            }
            if (!errorCode.isNullOrEmpty()) {
                pageId = "${pageId}_${errorCode}"
            }
            if (!errorMessage.isNullOrEmpty()) {
                pageId = "${pageId}_${errorMessage}"
            }
            return pageId
        }

    /**
     * Casts the host to ErrorActivity, so this fragment must only be shown inside that activity.
     * Only the "QUARARA" code closes just the activity; any other code ends the whole app. Always
     * reports the back press as consumed.
     */
    override fun onBackPressed(): Boolean {
        val errorActivity = activity as ErrorActivity
        if (errorActivity.errorCode == "QUARARA") {
            errorActivity.finish()
        } else {
            TMobileApplication.die()
        }
        return true
    }
}
