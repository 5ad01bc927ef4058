/*
 * Shows a screen that asks whether the device to activate is the one in hand or a different one,
 * and fills its texts from content loaded by the view model. The view model's data and error
 * streams both feed one observer, which switches between a progress bar and the content group.
 * Each button stores the choice on the activity-scoped shared view model, navigates to the next
 * step and reports the click to analytics.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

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
import com.valsaro.pr.mytmobile.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.inspectororange.model.WhichPhoneToActivateContent
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import org.koin.android.ext.android.inject

class DeviceActivationSelectionFragment : InspectorOrangeBaseFragment(R.layout.fragment_inspector_orange_device_activation_selection) {

    /**
     * Resolved by Koin rather than by the Android view model provider, unlike sharedViewModel,
     * which is scoped to the host activity and so outlives this fragment.
     */
    private val viewModel: DeviceActivationSelectionViewModel by inject()
    private val sharedViewModel by activityViewModels<InspectorOrangeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindButtons runs first because it sets pageId, which the click handlers read later when
        // they report analytics.
        bindButtons()
        observeViewModels()
    }

    /**
     * Reloads the content; getData emits a progress state again, so the observer can bring the
     * progress bar back until the new result arrives.
     */
    override fun retry() {
        viewModel.getData()
    }

    private fun bindButtons() {
        // The click handlers read pageId at click time and pass it as the source page in their
        // analytics events.
        pageId = getString(R.string.page_activate_inhand_or_different_device)
        requireView().findViewById<Button>(R.id.primaryButton).setOnClickListener {
            // The choice is written before navigating, so it is already on the activity-scoped
            // model when the next destination in the same activity starts.
            sharedViewModel.deviceIs = DeviceIs.IN_HANDS
            findNavController().navigate(R.id.actionCheckWiFi)
            // The fourth argument names the page the click leads to, so it must change together
            // with the navigation target above.
            viewModel.reportAnalytics(
                AnalyticsReport.ButtonClick(
                    getString(R.string.button_yes),
                    getString(R.string.page),
                    pageId,
                    getString(R.string.page_confirm_wifi_device_inhand),
                    javaClass
                )
            )
        }
        requireView().findViewById<Button>(R.id.secondaryButton).setOnClickListener {
            sharedViewModel.deviceIs = DeviceIs.OTHER
            // Only a physical SIM sends the user to insert the card; every other SimType goes
            // straight to the Wi-Fi check.
            if (sharedViewModel.simType == SimType.PSIM) {
                findNavController().navigate(R.id.actionInsertSIM)
                viewModel.reportAnalytics(
                    AnalyticsReport.ButtonClick(
                        getString(R.string.button_no),
                        getString(R.string.page),
                        pageId,
                        getString(R.string.page_insert_sim_card),
                        javaClass
                    )
                )
            } else {
                findNavController().navigate(R.id.actionCheckWiFi)
                viewModel.reportAnalytics(
                    AnalyticsReport.ButtonClick(
                        getString(R.string.button_no),
                        getString(R.string.page),
                        pageId,
                        getString(R.string.page_confirm_wifi_different_device),
                        javaClass
                    )
                )
            }
        }
    }

    private fun observeViewModels() {
        // Both streams share one observer, so an error on either is handled the same way;
        // viewLifecycleOwner stops delivery once the view is destroyed, so the requireView() calls
        // never run without a view.
        viewModel.dataState.observe(viewLifecycleOwner, dataStateObserver)
        viewModel.errorState.observe(viewLifecycleOwner, dataStateObserver)
    }

    /**
     * The observer is created with the fragment, so it already exists when onViewCreated registers
     * it; Progress and Error act only when ifNotHandled gives a non-null value.
     */
    private val dataStateObserver: Observer<DataState> = Observer {
        when (it) {
            is DataState.Progress -> it.ifNotHandled?.let {
                requireView().findViewById<ProgressBar>(R.id.progressBar).show()
                requireView().findViewById<Group>(R.id.contentContainer).remove()
            }
            is DataState.Error -> {
                // The progress bar is hidden for every error, even when ifNotHandled is null and
                // handleError is skipped.
                requireView().findViewById<ProgressBar>(R.id.progressBar).remove()
                it.ifNotHandled?.let { _ ->
                    handleError(it.error)
                }
            }
            is DataState.Success -> {
                // A Success whose payload is any other type leaves all views as they were.
                if (it.data is WhichPhoneToActivateContent) {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).remove()
                    requireView().findViewById<Group>(R.id.contentContainer).show()
                    requireView().findViewById<TextView>(R.id.screenHeader).text = it.data.header
                    requireView().findViewById<TextView>(R.id.screenDescription).text = it.data.description
                    requireView().findViewById<Button>(R.id.primaryButton).text = it.data.primaryButton
                    requireView().findViewById<Button>(R.id.secondaryButton).text = it.data.secondaryButton
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
