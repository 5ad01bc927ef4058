/*
 * Runs the screen shown while a device issue is being fixed. On view creation it sets the page id
 * and title, wires the two buttons and starts observing the view model's fix state. Only when that
 * state is still empty does it hand the navigation arguments to the view model. Each state the
 * view model emits drives the UI: progress is announced for accessibility, completion navigates
 * onward with JSON payloads, and an error shows a blocking dialog that leads back.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpProgressBinding
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpProgressViewModel.FixState.InProgress
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpProgressViewModel.FixState.OnCompleted
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpProgressViewModel.FixState.OnError
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * [Fragment] instance that handles the host view of [DeviceHelpProgressViewModel]
 */
class DeviceHelpProgressFragment : DeviceHelpBaseFragment() {

    /**
     * Assigned in onCreateView; as a lateinit property, reading it before then throws instead of
     * returning null.
     */
    private lateinit var binding: FragmentDeviceHelpProgressBinding

    /**
     * Koin resolves this against the fragment's ViewModelStore, so the same instance and its fix
     * state outlive a recreated view.
     */
    private val progressViewModel: DeviceHelpProgressViewModel by viewModel()

    /**
     * Navigation arguments. If [issue] is not present it will fall back to
     * [issueId]
     */
    private val args: DeviceHelpProgressFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned root itself.
        binding = FragmentDeviceHelpProgressBinding.bind(
            inflater.inflate(R.layout.fragment_device_help_progress, container, false)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageId = getString(R.string.device_help_page_id_progress)
        setToolbarTitle(getString(R.string.device_network_help))
        setupButtonListeners()
        // The observer is registered before processIssueArgs runs, so states produced by
        // processing reach it.
        observeFixState()
        // A view model that already holds a fix state has processed the issue before this view.
        if (progressViewModel.fixState.value == null) processIssueArgs()
    }

    internal fun setupButtonListeners() {
        binding.buttonGoBack.setOnClickListener {
            onGoBackClicked()
        }

        binding.buttonContactUs.setOnClickListener {
            onContactUsClicked()
        }
    }

    /**
     * Back navigation
     */
    private fun onGoBackClicked() {
        navigateUp()
    }

    /**
     * Navigates to [DeviceHelpContactUsFragment]
     */
    private fun onContactUsClicked() {
        findNavController().navigate(DeviceHelpProgressFragmentDirections.actionDeviceHelpProgressFragmentToDeviceHelpContactUsFragment())
    }

    /**
     * Observes the fix state
     */
    private fun observeFixState() {
        // Tied to viewLifecycleOwner, so callbacks stop once the view is destroyed and never touch
        // a stale binding.
        progressViewModel.fixState.observe(viewLifecycleOwner) { fixState ->
            when (fixState) {
                is InProgress -> {
                    binding.deviceHelpProgressMessage.apply {
                        // Posting queues the announcement on the view's message queue instead of
                        // running it inside the observer callback, and it reads whatever text the
                        // view holds at that point.
                        post {
                            announceForAccessibility(text)
                        }
                    }
                }

                is OnCompleted -> {
                    // The need-wifi screen receives both the recent issue JSON and the issue JSON,
                    // while the completed screen receives only the recent issue JSON.
                    if (fixState.onNeedWifiScreen) {
                        findNavController().navigate(
                            DeviceHelpProgressFragmentDirections
                                .actionDeviceHelpProgressFragmentToDeviceHelpNeedWifiFragment(fixState.recentIssueJson, fixState.issueJson,)
                        )
                    } else {
                        findNavController().navigate(
                            DeviceHelpProgressFragmentDirections
                                .actionDeviceHelpProgressFragmentToDeviceHelpCompletedFragment(fixState.recentIssueJson)
                        )
                    }
                }

                is OnError -> {
                    // Any fix state that is not in progress, completed or an error falls through
                    // to the empty branch and changes nothing.
                    showFixErrorDialog()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Shows the fix error dialog; confirming it navigates up
     */
    private fun showFixErrorDialog() {
        AnalyticsDialog(requireContext()).apply {
            setTitle(R.string.device_help_fixing_error_default_title)
            setMessage(R.string.device_help_fixing_error_default_message)
            setPositiveButton(R.string.device_help_default_okay_btn) { _, _ ->
                navigateUp()
            }
            // Without a cancel path the dialog can only be left with the OK button, which always
            // navigates up.
            setCancelable(false)

        }.show()
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }

    private fun processIssueArgs() {
        // The issue argument is tried first and issueId second; when both are null, as with an
        // empty bundle, the error is logged and the screen navigates up without touching the view
        // model.
        args.issue?.let {
            progressViewModel.processIssue(it)
        } ?: args.issueId?.let {
            progressViewModel.processIssueId(it)
        } ?: run {
            TmoLog.e("<DeviceHelp> Invalid argument passed in, navigating up")
            navigateUp()
        }
    }
}
