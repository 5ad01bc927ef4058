/*
 * Shows the device help home screen, a list of issues that appears only when the feature is
 * enabled, with a notice shown in its place otherwise. Tapping a list item runs that item's
 * execute(), and the view model answers through deviceHelpAction. For each unhandled action, this
 * fragment reports a button click to analytics, encodes the issue or recent issue as JSON, and
 * navigates to the progress or completed screen with it. The binding is assigned in onCreateView,
 * and onViewCreated relies on it to set up the list and its observers.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.coredata.devicehelp.model.Issue
import com.valsaro.coredata.devicehelp.model.RecentIssue
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpBinding
import com.valsaro.pr.mytmobile.devicehelp.analytics.DeviceHelpAnalytics
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.IssuesAdapter
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpUtils
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceHelpHomeFragment : DeviceHelpBaseFragment() {
    private lateinit var binding: FragmentDeviceHelpBinding
    private val homeViewModel: DeviceHelpHomeViewModel by viewModel()
    private val json: Json by inject()
    /**
     * Created lazily on first use in setupMenu. The click listener ignores its second argument and
     * calls execute() only on a non-null item.
     */
    private val issuesAdapter: IssuesAdapter by lazy {
        IssuesAdapter().apply {
            itemClickListener = { it, _ ->
                it?.execute()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is inflated with attachToRoot false because the fragment framework adds the
        // returned view to the container itself.
        binding = FragmentDeviceHelpBinding.bind(
            inflater.inflate(R.layout.fragment_device_help, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observers start, because both analytics reports send this pageId.
        pageId = getString(R.string.device_help_page_id_menu)
        setToolbarTitle(getString(R.string.device_network_help))
        setupMenu()
        observeData()
    }

    private fun observeData() {
        homeViewModel.isEnabled().observe(viewLifecycleOwner) { isEnabled ->
            binding.textViewDeviceHelpNotEnabled.showOrRemoveIf { !isEnabled }
            binding.recyclerViewDeviceHelpMenu.showOrRemoveIf { isEnabled }
            // The list is requested and observed only once the enabled flag is true, and the
            // adapter's data is replaced on every list emission.
            if (isEnabled) {
                homeViewModel.getDeviceHelpList()
                homeViewModel.deviceHelpList.observe(viewLifecycleOwner) { menuItems ->
                    issuesAdapter.setData(menuItems)
                }
            }
        }

        homeViewModel.deviceHelpAction.observe(viewLifecycleOwner) { action ->
            if (action.ifNotHandled != null) {
                // Left unassigned here. Each handled branch of the when sets both values, and
                // every other action type returns from the lambda, so the navigate call always has
                // them.
                val navController: NavController
                val navDirections: NavDirections

                when (action) {
                    is DeviceHelpHomeViewModel.DeviceHelpAction.IssueAction -> {
                        // The analytics control name depends on the issue id: NO_INTERNET gets the
                        // internet connection name, and every other issue gets the slow device
                        // name.
                        val elementName = resources.getString(
                            if (action.issue.id == DeviceHelpUtils.Issues.NO_INTERNET.id) {
                                R.string.device_help_internet_connection_help_control_name
                            } else {
                                R.string.device_help_slow_device_help_control_name
                            }
                        )
                        DeviceHelpAnalytics.reportButtonClick(
                            controlName = elementName, elementLocation = resources.getString(R.string.element_location_page), pageId = pageId,
                            destination = resources.getString(R.string.device_help_page_id_progress))
                        // The issue is encoded with the injected Json and passed to the progress
                        // screen as a string navigation argument.
                        val issue = action.issue.run { json.encodeToString(this) }
                        navController = findNavController()
                        navDirections = DeviceHelpHomeFragmentDirections.actionDeviceHelpHomeFragmentToDeviceHelpProgressFragment(issue)
                    }

                    is DeviceHelpHomeViewModel.DeviceHelpAction.RecentIssueAction -> {
                        val elementName = resources.getString(R.string.device_help_recent_issue_control_name)
                        DeviceHelpAnalytics.reportButtonClick(
                            controlName = elementName, elementLocation = resources.getString(R.string.element_location_page), pageId = pageId,
                            destination = resources.getString(R.string.device_help_page_id_fix_completed)
                        )
                        // The recent issue is encoded the same way and goes to the completed
                        // screen instead.
                        val recentIssue = json.encodeToString(action.recentIssue)
                        navController = findNavController()
                        navDirections = DeviceHelpHomeFragmentDirections.actionDeviceHelpHomeFragmentToDeviceHelpCompletedFragment(recentIssue)
                    }
                    else -> return@observe
                }

                navController.navigate(navDirections)
            }
        }
    }

    /**
     * Called before observeData, so the adapter is attached by the time the first list emission
     * reaches it.
     */
    private fun setupMenu() {
        binding.recyclerViewDeviceHelpMenu.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = issuesAdapter
        }
    }
}
