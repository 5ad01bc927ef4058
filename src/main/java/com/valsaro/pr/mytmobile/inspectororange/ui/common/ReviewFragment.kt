/*
 * Runs the review step of a SIM activation flow. It asks ReviewViewModel for screen text that
 * depends on the SIM and device type, and shows the line details held by the activity-scoped
 * InspectorOrangeViewModel. The primary button starts a SIM swap. Every result comes back through
 * one DataState observer, which toggles the progress bar and content group, fills in loaded text
 * and, after a successful swap, navigates by device type, SIM type and deviceIs. Content is
 * requested in onCreate and again in retry, while the observer is only attached once the view
 * exists.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.model.DataState
import com.valsaro.pr.mytmobile.inspectororange.model.DeviceIs
import com.valsaro.pr.mytmobile.inspectororange.model.DeviceType
import com.valsaro.pr.mytmobile.inspectororange.model.ReviewContent
import com.valsaro.pr.mytmobile.inspectororange.model.SimSwapResult
import com.valsaro.pr.mytmobile.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import org.koin.android.ext.android.inject

class ReviewFragment : InspectorOrangeBaseFragment(R.layout.fragment_inspector_orange_review) {

    /**
     * Injected through Koin, so its lifetime follows the Koin module. flowViewModel is scoped to
     * the activity, so this fragment reads the flow's choices from a model it shares with the
     * activity.
     */
    private val reviewViewModel: ReviewViewModel by inject()
    private val flowViewModel: InspectorOrangeViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request starts in onCreate, before observeStates attaches an observer in
        // onViewCreated, so recreating only the view does not issue a second content request.
        reviewViewModel.getContent(flowViewModel.simType, flowViewModel.deviceType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first because it sets pageId, which both the swap call and the analytics report
        // read when the button is clicked.
        setupPrimaryButton()
        observeStates()
        bindReviewDetails()
    }

    // Common logic to navigate to the the next page based on the deviceType and simType
    private fun navigateToNextPage() {
        // Phones with a physical SIM and wearables of any SIM type go to the confirmation page,
        // while eSIM phones branch on deviceIs. Any other combination stays on this page, with the
        // button already enabled again by the observer.
        when (flowViewModel.deviceType) {
            DeviceType.PHONE -> when (flowViewModel.simType) {
                SimType.PSIM ->
                    findNavController().navigate(R.id.actionActivationConfirmation)
                SimType.ESIM ->
                    when (flowViewModel.deviceIs) {
                        // Navigate to Download eSIM profile for device in hands
                        DeviceIs.IN_HANDS ->
                            findNavController().navigate(R.id.actionDownloadProfileForDeviceInHands)
                        // Navigate to download eSIM profile for other device
                        DeviceIs.OTHER_DEVICE ->
                            findNavController().navigate(R.id.actionDownloadProfileForOtherDevice)
                        else -> Unit
                    }
                else -> Unit
            }
            // Navigate to Confirmation page
            DeviceType.WEARABLE ->
                findNavController().navigate(R.id.actionActivationConfirmation)
            else -> Unit
        }
    }

    private fun bindReviewDetails() {
        requireView().findViewById<TextView>(R.id.reviewName).text = flowViewModel.lineName
        requireView().findViewById<TextView>(R.id.reviewPhoneNumber).text =
            flowViewModel.lineNumber
        // Setting number or EID/Sim number based on the simType
        when (flowViewModel.simType) {
            // For any simType other than these two, reviewNumber keeps whatever text the layout
            // gives it.
            SimType.PSIM ->
                requireView().findViewById<TextView>(R.id.reviewNumber).text =
                    flowViewModel.sim
            SimType.ESIM ->
                requireView().findViewById<TextView>(R.id.reviewNumber).text =
                    flowViewModel.eid
            else -> Unit
        }
    }

    /**
     * Repeats the onCreate request with the same simType and deviceType, so a retry reloads the
     * content through the same observer path.
     */
    override fun retry() {
        reviewViewModel.getContent(flowViewModel.simType, flowViewModel.deviceType)
    }

    // Setting up primary button click listener based on deviceType and simType
    private fun setupPrimaryButton() {
        updatePageId()
        requireView().findViewById<Button>(R.id.primaryButton).setOnClickListener {
            // Disabled at once so a second tap cannot start another swap. The observer enables it
            // again on a SimSwapResult success state or on any Error state.
            requireView().findViewById<Button>(R.id.primaryButton).isEnabled = false
            reportButtonAnalytics()
            // Check whether the user has WiFi network to proceed
            if (flowViewModel.deviceType == DeviceType.PHONE &&
                flowViewModel.deviceIs == DeviceIs.IN_HANDS &&
                !reviewViewModel.isWiFiConnected()
            ) {
                // The Wi-Fi check only applies to a phone held in hand; other-device and wearable
                // flows go straight to the swap. The error text is the pSIM message only for
                // SimType.PSIM and the eSIM message for every other simType.
                findNavController().navigate(
                    R.id.actionShowError,
                    flowViewModel.getErrorPageBundle(
                        true,
                        getString(
                            if (flowViewModel.simType == SimType.PSIM) {
                                R.string.page_psim_wifi_error
                            } else {
                                R.string.page_esim_wifi_error
                            }
                        )
                    )
                )
            } else {
                // The swap carries the pageId set by updatePageId, and its outcome comes back as a
                // DataState.Success holding a SimSwapResult.
                reviewViewModel.swapSim(
                    flowViewModel.simInfo,
                    flowViewModel.lineNumber,
                    flowViewModel.ban,
                    null,
                    null,
                    pageId
                )
            }
        }
    }

    private fun observeStates() {
        reviewViewModel.observeAllStates(viewLifecycleOwner, stateObserver)
    }

    /**
     * A property rather than a lambda built in observeStates, so the same observer instance is
     * passed each time the view is created.
     */
    private val stateObserver = Observer<DataState> { state ->
        when (state) {
            is DataState.Progress -> {
                // The spinner and content changes only happen when ifNotHandled yields a non-null
                // value.
                state.ifNotHandled?.let {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).show()
                    // Action progress, such as a running swap, keeps the content visible under the
                    // spinner; any other progress state hides the content group.
                    if (!state.isAction) {
                        requireView().findViewById<Group>(R.id.contentContainer).remove()
                    }
                }
            }
            is DataState.Success -> {
                // These run for every success, including swap results, so a finished swap also
                // ends the spinner and restores the content.
                requireView().findViewById<ProgressBar>(R.id.progressBar).remove()
                requireView().findViewById<Group>(R.id.contentContainer).show()
                when (val data = state.data) {
                    is ReviewContent -> {
                        requireView().findViewById<TextView>(R.id.header).text = data.header
                        requireView().findViewById<TextView>(R.id.description).text =
                            data.summaryLabel
                        requireView().findViewById<TextView>(R.id.eyebrowHeader).text =
                            data.eyebrowHeader
                        requireView().findViewById<TextView>(R.id.activationNumber).text =
                            data.numberLabel
                        requireView().findViewById<Button>(R.id.primaryButton).text =
                            data.primaryButton
                        // Only on phones, show the screen notice with the description
                        if (flowViewModel.deviceType == DeviceType.PHONE) {
                            // Only ever made visible here, never hidden, so on wearables
                            // screenNotice keeps the visibility from the layout.
                            requireView().findViewById<TextView>(R.id.screenNotice).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.screenNotice).text =
                                data.descriptionLabel
                        }
                    }
                    is SimSwapResult ->
                        state.ifNotHandled?.let {
                            requireView().findViewById<Button>(R.id.primaryButton).isEnabled = true
                            // A false status leaves the user on this page with the button enabled
                            // again and no navigation.
                            if (data.status) {
                                navigateToNextPage()
                            }
                        }
                }
            }
            is DataState.Error -> {
                // Hiding the spinner and enabling the button happen on every error, while
                // handleError only runs when ifNotHandled is non-null. The content group is not
                // shown again here.
                requireView().findViewById<ProgressBar>(R.id.progressBar).remove()
                requireView().findViewById<Button>(R.id.primaryButton).isEnabled = true
                state.ifNotHandled?.let { handleError(state.error) }
            }
        }
    }

    /**
     * Reports on button click analytics data
     */
    private fun reportButtonAnalytics() {
        // Each branch reports the same continue button and pageId, and only the target page name
        // changes: for example, an eSIM phone for another device reports the download eSIM profile
        // page. Wearables report the wearable success page whatever their simType, and
        // combinations that are not listed send no report.
        when (flowViewModel.deviceType) {
            DeviceType.PHONE -> when (flowViewModel.simType) {
                SimType.ESIM ->
                    when (flowViewModel.deviceIs) {
                        DeviceIs.IN_HANDS ->
                            reviewViewModel.reportAnalytics(
                                AnalyticsReport.ButtonClick(
                                    getString(R.string.button_continue), getString(R.string.page), pageId,
                                    getString(R.string.page_more_esim_profile_options),
                                    ReviewFragment::class.java
                                )
                            )
                        DeviceIs.OTHER_DEVICE ->
                            reviewViewModel.reportAnalytics(
                                AnalyticsReport.ButtonClick(
                                    getString(R.string.button_continue), getString(R.string.page), pageId,
                                    getString(R.string.page_download_esim_profile),
                                    ReviewFragment::class.java
                                )
                            )
                        else -> Unit
                    }
                SimType.PSIM ->
                    reviewViewModel.reportAnalytics(
                        AnalyticsReport.ButtonClick(
                            getString(R.string.button_continue), getString(R.string.page), pageId,
                            getString(R.string.page_psim_activation_success),
                            ReviewFragment::class.java
                        )
                    )
                else -> Unit
            }
            DeviceType.WEARABLE ->
                reviewViewModel.reportAnalytics(
                    AnalyticsReport.ButtonClick(
                        getString(R.string.button_continue), getString(R.string.page), pageId,
                        getString(R.string.page_esim_activation_success_wearable),
                        ReviewFragment::class.java
                    )
                )

            else -> Unit
        }
    }

    private fun updatePageId() {
        // For example, ESIM with PHONE gives the non-wearable review page and PSIM gives the
        // physical SIM details page for any device. An unmatched simType or deviceType sets an
        // empty string.
        pageId = when (flowViewModel.simType) {
            SimType.ESIM -> {
                when (flowViewModel.deviceType) {
                    DeviceType.PHONE -> getString(R.string.page_esim_activation_review_non_wearable)
                    DeviceType.WEARABLE -> getString(R.string.page_esim_activation_review_wearable)
                    else -> ""
                }
            }
            SimType.PSIM -> {
                getString(R.string.page_confirm_physical_sim_details)
            }
            else -> ""
        }
    }
}
