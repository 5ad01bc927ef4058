package com.valsaro.pr.mytmobile.error.network

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.error.ErrorUxImpl
import org.koin.android.ext.android.inject

/**
 * Shown when the app starts without a connection ("offline"). Trying again broadcasts the same
 * "error.event.try_again" as the technical difficulties page, with the part to retry taken from
 * the arguments, and drops the no-internet entry from the device help recent issues.
 */
class ErrorFragmentNoInternetStartup : TMobileErrorFragment() {

    private val viewModel: ErrorNoInternetStartupViewModel by inject()

    private var whatToTryAgain: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        whatToTryAgain = arguments?.getString(ErrorFragments.EXTRA_WHAT_TO_TRY_AGAIN)
    }

    override fun getErrorType() = ErrorFragments.OFFLINE

    override fun shouldPullToRefresh() = true

    override fun onPullToRefresh() = tryAgain()

    override fun shouldShowPrimaryButton() = true

    override fun textForPrimaryButton(): String = getString(R.string.network_error_try_again)

    override fun onTapButtonPrimary() = tryAgain()

    override fun shouldShowSecondaryButton() = false

    override fun textForSecondaryButton(): String? = null

    override fun onTapButtonSecondary() {
    }

    override fun getIconResourceId() = R.drawable.ic_error_triangle_magenta

    override fun textForHeadline(): String = getString(R.string.title_internet_disabled)

    override fun textForBody(): Spannable = SpannableString(getString(R.string.data_connection_no_data_connection))

    override fun infoImageContentDescription(): String = getString(R.string.attention_icon_content_description)

    override val pageId: String
        get() = ErrorFragments.OFFLINE

    /** Back leaves the app: nothing before this page can run offline. */
    override fun onBackPressed(): Boolean {
        TMobileApplication.die()
        return true
    }

    private fun tryAgain() {
        viewModel.removeNoInternetRecentIssue()
        // A page that this one stands over (ErrorUxImpl) retries on this result, shown again.
        setFragmentResult(ErrorFragments.OFFLINE, bundleOf(ErrorUxImpl.ERROR_RETRY to true))
        parentFragmentManager.popBackStack()
        eventBus.broadcastDefaultScope(
            BusEvent(
                "error.event.try_again",
                BusEventsError.TryAgain().apply { this.whatToTryAgain = this@ErrorFragmentNoInternetStartup.whatToTryAgain }
            )
        )
    }
}
