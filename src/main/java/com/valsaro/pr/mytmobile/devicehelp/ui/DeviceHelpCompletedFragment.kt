/*
 * Shows the screen reached after a device fix completes. It decodes a RecentIssue from the JSON
 * navigation argument, gives it to the view model, and lists the view model's solutions in a
 * RecyclerView. Tapping a solution runs its button. The view model answers with one-shot actions,
 * which the fragment turns into navigation: either to a success screen carrying the solution
 * re-encoded as JSON, or to contact us after an analytics report. In onViewCreated, recentIssue is
 * assigned before processRecentIssue runs.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.coredata.devicehelp.model.RecentIssue
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.devicehelp.analytics.DeviceHelpAnalytics
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.SolutionsAdapter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceHelpCompletedFragment : DeviceHelpBaseFragment() {

    private val completedViewModel: DeviceHelpCompletedViewModel by viewModel()
    private val args: DeviceHelpCompletedFragmentArgs by navArgs()
    private val json: Json by inject()

    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.fragment_device_help_completed, container, false)
        // Kept in a lateinit field because initUI reads it later, so it must be assigned here
        // before onViewCreated runs.
        recyclerView = layout.findViewById(R.id.recycler_view_help_failed)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageId = getString(R.string.device_help_page_id_fix_completed)
        setToolbarTitle(getString(R.string.device_network_help))
        // A JSON string that does not match RecentIssue makes decodeFromString throw here, before
        // any UI is set up.
        completedViewModel.recentIssue = json.decodeFromString<RecentIssue>(args.recentIssueJson)
        initUI()
        // observeData is called after processing. LiveData still delivers its latest value to a
        // newly added observer, so results set during processRecentIssue reach the adapter.
        completedViewModel.processRecentIssue()
        observeData()
    }

    /**
     * Created lazily on first use in initUI. The click listener ignores the second argument and
     * does nothing when the button is null.
     */
    private val solutionsAdapter by lazy {
        SolutionsAdapter().apply {
            itemClickListener = { button, _ ->
                button?.execute()
            }
        }
    }

    private fun initUI() {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = solutionsAdapter
    }

    private fun observeData() {

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate registrations.
        completedViewModel.solutions.observe(viewLifecycleOwner) { solutions ->
            solutionsAdapter.setData(solutions)
        }
        completedViewModel.action.observe(viewLifecycleOwner) { action ->
            action.ifNotHandled?.let {
                when (action) {
                    is DeviceHelpCompletedViewModel.Action.FixSuccess -> {
                        // The navigation argument is a string, so the solution travels as JSON,
                        // just as the recent issue arrived.
                        val solutionJson = json.encodeToString(action.solution)
                        findNavController().navigate(
                            DeviceHelpCompletedFragmentDirections.actionDeviceHelpCompletedFragmentToDeviceHelpSolutionSuccessFragment(
                                solutionJson
                            )
                        )
                    }
                    is DeviceHelpCompletedViewModel.Action.CallUs -> {
                        //Track contact us button click
                        val btnName = resources.getString(R.string.device_help_fix_completed_contact_us_control_name)
                        // The report is sent before navigating. It uses this screen's pageId as
                        // the source and the contact us page id as the destination.
                        DeviceHelpAnalytics.reportButtonClick(
                            btnName,
                            resources.getString(R.string.element_location_page),
                            pageId,
                            resources.getString(R.string.device_help_page_id_contact_us)
                        )
                        findNavController().navigate(
                            DeviceHelpCompletedFragmentDirections.actionDeviceHelpCompletedFragmentToDeviceHelpContactUsFragment()
                        )
                    }
                }
            }
        }
    }
}
