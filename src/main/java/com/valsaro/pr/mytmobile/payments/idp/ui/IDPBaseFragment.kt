/*
 * Gives the IDP screens shared lifecycle, analytics, error and navigation behavior. Each subclass
 * supplies only a page id and a retry action. The base uses that page id for the Pririmex page
 * name in onCreate, for paired page-view start and stop reports on resume and pause, and for a
 * Pririmex evaluation that runs while the view is resumed. Error events either request login and
 * then call the subclass's retry, or open the shared error destination. All screens reach one view
 * model scoped to the host activity.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPApiType
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class IDPBaseFragment : TMobileFragment() {
    /**
     * Obtained through Koin's sharedViewModel, so every IDP fragment in the same activity gets one
     * instance and sees the same state.
     */
    val viewModel: IDPViewModel by sharedViewModel()

    private val loginManager: LoginManager by inject()

    val asyncFusionReporter: AsyncFusionReporter by inject()

    /**
     * Called from onCreate onward, so implementations must work once the fragment is attached but
     * before any view exists.
     */
    abstract fun getPageId(): String

    /**
     * Reached only from the login callback after an Unauthorized error, and receives the same
     * apiType that failed.
     */
    abstract fun retry(apiType: IDPApiType)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, which runs before any resume, so the page name is in place before the
        // first page-view report or evaluation.
        tmoPririmex.pageName = getPageId()
    }

    override fun onResume() {
        super.onResume()
        viewModel.reportAnalytics(
            AnalyticsReport.PageViewStart(
                pageId = getPageId(),
                className = this.javaClass
            )
        )
    }

    override fun onPause() {
        super.onPause()
        viewModel.reportAnalytics(
            AnalyticsReport.PageViewStop(
                pageId = getPageId(),
                className = this.javaClass,
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The outer coroutine lives in the fragment's scope, but the repeat follows the view
        // lifecycle, so evaluation stops when the view is destroyed.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Pririmex evaluation runs off the main thread on each return to RESUMED;
                // repeatOnLifecycle cancels it when the view drops below RESUMED and restarts it
                // on the next resume.
                withContext(Dispatchers.IO) {
                    tmoPririmex.evaluate(requireContext(), getPageId())
                }
            }
        }
    }

    fun handleErrorEvent(
        apiType: IDPApiType,
        errorEvent: ErrorEvent
    ) {
        // only act on an event that has not been handled yet
        errorEvent.getIfNotHandled() ?: return
        // The branch tests the event's type, not the value returned above. For example,
        // Unauthorized for a given apiType leads to login and then retry(apiType), while any other
        // subtype opens the error screen.
        when (errorEvent) {
            is ErrorEvent.Unauthorized -> requireLoginAndRetry(apiType = apiType)
            else -> navigateToErrorFragment()
        }
    }

    private fun requireLoginAndRetry(apiType: IDPApiType) {
        // retry is passed as a callback, so it runs only when LoginManager invokes it, not right
        // after this call returns.
        loginManager.requestLogin(requireActivity()) {
            retry(apiType = apiType)
        }
    }



    fun moveBack() {
        findNavController().popBackStack()
    }

    fun close() {
        // The activity is captured before finish() so that the exit animation is applied to that
        // same activity once the fragment is finishing it.
        val currentActivity = requireActivity()
        finish()
        currentActivity.overridePendingTransition(
            R.anim.layout_stay_animation, R.anim.layout_animation_slide_down
        )
    }

    private fun navigateToErrorFragment() {
        // The action id must be valid from the current destination; otherwise NavController throws
        // instead of navigating.
        findNavController().navigate(R.id.actionIDPErrorFragment)
    }

    fun navigateToFragment(navDirections: NavDirections) {
        findNavController().navigate(navDirections)
    }
}
