/*
 * Shows the insert-SIM screen: the view model loads content, and the fragment swaps a progress bar
 * for the content group when that content arrives. onViewCreated first wires the three buttons,
 * then subscribes one observer to both the data and error streams, so every state change passes
 * through the same when. Each button reports an analytics click before it navigates. Two buttons
 * open the same info screen with a different battery type, and one opens the SIM entry screen.
 * retry reloads the content through the view model.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsReport
import com.valsaro.pr.mytmobile.inspectororange.model.BatteryType
import com.valsaro.pr.mytmobile.inspectororange.model.DataState
import com.valsaro.pr.mytmobile.inspectororange.model.InsertSimCardContent
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import org.koin.android.ext.android.inject

class InsertSIMFragment : InspectorOrangeBaseFragment(R.layout.fragment_inspector_orange_insert_sim) {

    /**
     * Koin resolves the view model lazily, on the first read of viewModel, not when the fragment
     * is constructed.
     */
    private val viewModelLazy = inject<InsertSIMViewModel>()

    val viewModel get() = viewModelLazy.value

    /**
     * Both streams use this observer, and it looks views up through requireView. Observing with
     * viewLifecycleOwner ties its delivery to the lifecycle of the fragment's view.
     */
    private val dataStateObserver = Observer<DataState> {
        when (it) {
            is DataState.Progress -> {
                requireView().findViewById<ProgressBar>(R.id.progressBar).show()
                requireView().findViewById<Group>(R.id.contentContainer).remove()
            }

            is DataState.Success -> {
                // A Success that carries any other data type leaves the progress bar and the
                // content group as they were.
                if (it.data is InsertSimCardContent) {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).remove()
                    requireView().findViewById<Group>(R.id.contentContainer).show()

                    requireView().findViewById<TextView>(R.id.eyebrowHeader).text =
                        it.data.eyebrowHeader
                    requireView().findViewById<TextView>(R.id.header).text =
                        it.data.header
                    requireView().findViewById<TextView>(R.id.description).text =
                        it.data.description
                    requireView().findViewById<TextView>(R.id.helpHeader).text =
                        it.data.helpHeader
                    // The help buttons take their labels from the loaded content, while their
                    // click targets are fixed in setupViews.
                    requireView().findViewById<Button>(R.id.helpLink1Button).text =
                        it.data.helpLink1
                    requireView().findViewById<Button>(R.id.helpLink2Button).text =
                        it.data.helpLink2
                    requireView().findViewById<Button>(R.id.primaryButton).text =
                        it.data.primaryButton
                }
            }

            is DataState.Error -> {
                // Only the progress bar is hidden here. The content group is left in whatever
                // state it already had.
                requireView().findViewById<ProgressBar>(R.id.progressBar).remove()

                // handleError runs only when ifNotHandled is non-null; otherwise the error just
                // hides the progress bar.
                if (it.ifNotHandled != null) {
                    handleError(it.error)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews runs before observeViewModel, so pageId is set and the listeners exist before
        // any content arrives.
        setupViews()
        observeViewModel()
    }

    fun setupViews() {
        // Every click listener below reads pageId as the current page in its analytics report.
        pageId = getString(R.string.page_insert_sim_card)

        requireView().findViewById<Button>(R.id.helpLink1Button).setOnClickListener {
            viewModel.reportAnalytics(
                AnalyticsReport.LinkClick(
                    getString(R.string.link_text_fixed_battery_type),
                    getString(R.string.page),
                    pageId,
                    getString(R.string.page_how_to_insert_sim_fixed),
                    javaClass
                )
            )
            // Both help links go to the same destination. Only the BatteryType argument differs:
            // FIXED here and REMOVABLE in the second listener.
            val action =
                InsertSIMFragmentDirections.actionInsertSimInfoFragment(BatteryType.FIXED)
            findNavController().navigate(action)
        }

        requireView().findViewById<Button>(R.id.helpLink2Button).setOnClickListener {
            viewModel.reportAnalytics(
                AnalyticsReport.LinkClick(
                    getString(R.string.link_text_removable_battery_type),
                    getString(R.string.page),
                    pageId,
                    getString(R.string.page_how_to_insert_sim_removable),
                    javaClass
                )
            )
            val action = InsertSIMFragmentDirections.actionInsertSimInfoFragment(
                BatteryType.REMOVABLE
            )
            findNavController().navigate(action)
        }

        requireView().findViewById<Button>(R.id.primaryButton).setOnClickListener {
            viewModel.reportAnalytics(
                AnalyticsReport.ButtonClick(
                    getString(R.string.button_continue),
                    getString(R.string.page),
                    pageId,
                    getString(R.string.page_enter_physical_sim_nbr),
                    javaClass
                )
            )
            // This navigates by the raw action id. It names the same argument-free action as
            // InsertSIMFragmentDirections.actionEnterDeviceSIM().
            findNavController().navigate(R.id.actionEnterDeviceSIM)
        }
    }

    /**
     * Runs getData again, which calls handleProgress before it fetches the content a second time.
     */
    override fun retry() {
        viewModel.getData()
    }

    fun observeViewModel() {
        // Both streams feed the same observer, so a state is handled alike whichever stream
        // delivers it.
        viewModel.dataState.observe(viewLifecycleOwner, dataStateObserver)
        viewModel.errorState.observe(viewLifecycleOwner, dataStateObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
