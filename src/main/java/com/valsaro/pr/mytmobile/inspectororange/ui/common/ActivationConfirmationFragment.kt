/*
 * Shows the confirmation screen at the end of activation. Its content is requested in onCreate for
 * the SIM type held by the activity-scoped flow view model. Once the view exists, the buttons and
 * back handling are wired, and a single observer renders both the data and error streams by
 * switching between the progress bar and the content group. The primary button and the back key
 * both end the flow through activationCompleted; the button also reports an analytics click first.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.model.DataState
import com.valsaro.pr.mytmobile.inspectororange.model.DeviceType
import com.valsaro.pr.mytmobile.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.ActivationConfirmation
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import org.koin.android.ext.android.getDefaultScope

class ActivationConfirmationFragment :
    InspectorOrangeBaseFragment(R.layout.fragment_inspector_orange_activation_confirmation) {

    /**
     * Scoped to the host activity, so it carries the simType and deviceType chosen earlier in the
     * flow.
     */
    private val flowViewModel by activityViewModels<InspectorOrangeViewModel>()
    /**
     * Resolved lazily from the Koin default scope on first use, which is the getContent call in
     * onCreate.
     */
    private val viewModel by lazy {
        getDefaultScope().get<ActivationConfirmationViewModel>()
    }

    /**
     * Stays empty until updatePageId runs in onViewCreated, and is read again by the click report.
     */
    override var pageId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load starts here rather than in onViewCreated, so a recreated view observes the
        // current state instead of loading again.
        viewModel.getContent(flowViewModel.simType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        observeData()
    }

    override fun retry() {
        viewModel.getContent(flowViewModel.simType)
    }

    private fun setupButtons() {
        // This must run before the click listener fires, because the analytics report reads
        // pageId.
        updatePageId()

        requireView()
            .findViewById<Button>(R.id.primaryButton)
            .setOnClickListener {
                // For the label, PSIM picks the psim string; ESIM and a null simType both pick the
                // esim string.
                viewModel.reportAnalytics(
                    AnalyticsReport.ButtonClick(
                        getString(
                            if (flowViewModel.simType == SimType.PSIM)
                                R.string.button_psim_success_goto_acct_home
                            else
                                R.string.button_esim_success_goto_acct_home
                        ),
                        getString(R.string.page),
                        pageId,
                        "",
                        javaClass
                    )
                )
                flowViewModel.activationCompleted()
            }

        // Bound to viewLifecycleOwner, so the callback is removed with the view, and back
        // completes the flow instead of popping the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            flowViewModel.activationCompleted()
        }
    }

    private fun observeData() {
        viewModel.let {
            // Errors pass through the same observer, so they are rendered like any other
            // DataState.
            it.dataState.observe(viewLifecycleOwner, dataStateObserver)
            it.errorState.observe(viewLifecycleOwner, dataStateObserver)
        }
    }

    private fun updatePageId() {
        // For example, ESIM with WEARABLE gives the wearable page id, PSIM ignores deviceType, and
        // a null simType or any other device type leaves pageId empty.
        pageId = when (flowViewModel.simType) {
            SimType.PSIM -> getString(R.string.page_psim_activation_success)

            SimType.ESIM -> when (flowViewModel.deviceType) {
                DeviceType.WEARABLE -> getString(R.string.page_esim_activation_success_wearable)

                DeviceType.PHONE -> getString(R.string.page_esim_activation_success_non_wearable)

                else -> ""
            }
            else -> ""
        }
    }

    private val dataStateObserver = Observer<DataState> {
        when (it) {
            is DataState.Progress -> it.ifNotHandled?.let {
                requireView().findViewById<ProgressBar>(R.id.progressBar).show()
                requireView().findViewById<Group>(R.id.contentContainer).remove()
            }

            is DataState.Success<*> -> {
                requireView().findViewById<ProgressBar>(R.id.progressBar).remove()
                requireView().findViewById<Group>(R.id.contentContainer).show()
                // If data is not an ActivationConfirmation, the content is shown with the layout's
                // own texts left unchanged.
                if (it.data is ActivationConfirmation) {
                    requireView().findViewById<TextView>(R.id.header).text =
                        it.data.header
                    requireView().findViewById<TextView>(R.id.description).text =
                        it.data.description
                    requireView().findViewById<Button>(R.id.primaryButton).text =
                        it.data.primaryButton
                }
            }

            is DataState.Error -> {
                // The content group stays as it was, and handleError runs only for an error not
                // yet handled.
                requireView().findViewById<ProgressBar>(R.id.progressBar).remove()
                if (it.ifNotHandled != null) {
                    handleError(it.error)
                }
            }
        }
    }
}
