/*
 * Shows a screen asking the user to get onto Wi-Fi before a device fix continues, and moves on by
 * itself once a suitable network appears. onStart registers a network callback for
 * internet-capable networks. When a network reports both Wi-Fi transport and a validated
 * connection, the callback unregisters itself and posts navigation to the progress screen. onStop
 * unregisters the callback if it is still registered, and the shared AtomicBoolean makes exactly
 * one of these two paths do it. A one-time warning dialog and two buttons let the user go to the
 * completed screen or to contact us instead.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpNeedWifiBinding
import com.valsaro.pr.mytmobile.devicehelp.analytics.DeviceHelpAnalytics
import com.valsaro.pr.mytmobile.extensions.connectivityManager
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("MissingPermission")
class DeviceHelpNeedWifiFragment : DeviceHelpBaseFragment() {
    /**
     * Null until onCreateView runs, and it stays null when the fragment has no context; every
     * register and unregister call then silently does nothing because of the safe calls.
     */
    private var connectivityManager: ConnectivityManager? = null
    private lateinit var binding: FragmentDeviceHelpNeedWifiBinding
    /**
     * Read lazily from the fragment arguments through DeviceHelpNeedWifiFragmentArgs.fromBundle,
     * so the first access throws if either JSON string is absent or null.
     */
    internal val navArgs: DeviceHelpNeedWifiFragmentArgs by navArgs()
    /**
     * This flag lives on the fragment instance rather than the view, so coming back to this screen
     * with a recreated view does not show the dialog again. It is not written to
     * savedInstanceState.
     */
    private var dialogShown = false

    /**
     * Records whether networkCallback is currently registered, so only one of the callback itself
     * or onStop unregisters it. ConnectivityManager throws IllegalArgumentException when asked to
     * unregister a callback that is not registered.
     */
    private val callbackRegistered = AtomicBoolean(false)

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // Only a validated Wi-Fi network counts. A Wi-Fi link without working internet, such
            // as a captive portal before sign-in, has TRANSPORT_WIFI but lacks
            // NET_CAPABILITY_VALIDATED, so it is ignored until validation succeeds.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) {
                // Stop listening when they get Wifi
                if (callbackRegistered.compareAndSet(true, false)) {
                    connectivityManager?.unregisterNetworkCallback(this)
                }

                // Navigate to the progress fragment immediately
                activity?.runOnUiThread {
                    // Network callbacks run on a ConnectivityManager thread rather than the main
                    // thread, so navigation is posted to the UI thread. If the fragment is
                    // detached, activity is null and nothing happens.
                    navigateToProgressFragment()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceHelpNeedWifiBinding.bind(
            inflater.inflate(
                R.layout.fragment_device_help_need_wifi,
                container,
                false
            )
        )
        connectivityManager = context?.connectivityManager
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Re-attach the callback to the manager when the screen becomes visible
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // The flag is set before registering so that a callback firing right away finds it true
        // and can clear it and unregister itself.
        callbackRegistered.set(true)
        // When a matching network already exists, the callback is called for it soon after
        // registering, so a user already on validated Wi-Fi passes straight through to the
        // progress screen.
        connectivityManager?.registerNetworkCallback(request, networkCallback)
    }

    override fun onStop() {
        super.onStop()
        // Disconnect the callback from the manager when the screen is no longer visible
        if (callbackRegistered.compareAndSet(true, false)) {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageId = getString(R.string.device_help_page_id_wifi_warning)
        setToolbarTitle(getString(R.string.device_network_help))
        setupButtons()
        showWifiWarningDialog()
    }

    /**
     * Forwards recentIssueJson to the completed screen. The View parameter exists only to match
     * the click-listener lambda.
     */
    private fun navigateToCompletedFragment(@Suppress("UNUSED_PARAMETER") view: View) {
        val action = DeviceHelpNeedWifiFragmentDirections
            .actionDeviceHelpNeedWifiFragmentToDeviceHelpCompletedFragment(
                navArgs.recentIssueJson
            )

        findNavController().navigate(action)
    }

    private fun navigateToContactUsFragment(@Suppress("UNUSED_PARAMETER") view: View) {
        val action = DeviceHelpNeedWifiFragmentDirections
            .actionDeviceHelpNeedWifiFragmentToDeviceHelpContactUsFragment()

        findNavController().navigate(action)
    }

    /**
     * issueJson is passed positionally, so it becomes the issue argument and issueId is left null.
     */
    private fun navigateToProgressFragment() {
        val action = DeviceHelpNeedWifiFragmentDirections
            .actionDeviceHelpNeedWifiFragmentToDeviceHelpProgressFragment(navArgs.issueJson)

        findNavController().navigate(action)
    }

    /**
     * Both buttons get their analytics attributes before their click listeners are set. These
     * attributes use pageId, which onViewCreated assigns just before calling this method.
     */
    private fun setupButtons() {
        binding.buttonContinueWithoutWifi.apply {
            analyticAttrs?.controlName =
                getString(R.string.device_help_continue_no_wifi_control_name)
            analyticAttrs?.pageId = pageId
            analyticAttrs?.pageDestination =
                getString(R.string.device_help_page_id_fix_completed)
            setOnClickListener { view -> navigateToCompletedFragment(view) }
        }

        binding.buttonContactUs.apply {
            analyticAttrs?.controlName =
                getString(R.string.device_help_wifi_error_contact_us_control_name)
            analyticAttrs?.pageId = pageId
            analyticAttrs?.pageDestination = getString(R.string.device_help_page_id_contact_us)
            setOnClickListener { view -> navigateToContactUsFragment(view) }
        }
    }

    /**
     * Shows the dialog at most once per fragment instance. Its OK button reports the click to
     * analytics with the current pageId and a null last argument, then dismisses the dialog.
     */
    private fun showWifiWarningDialog() {
        if (!dialogShown) {
            AnalyticsDialog(requireContext()).apply {

                setTitle(R.string.device_help_need_wifi_dialog_title)
                setMessage(R.string.device_help_need_wifi_dialog_msg)
                setPositiveButton(
                    R.string.device_help_default_okay_btn
                ) { dialog, _ ->

                    DeviceHelpAnalytics.reportButtonClick(
                        resources.getString(R.string.device_help_wifi_warning_ok_control_name),
                        resources.getString(R.string.element_location_page),
                        pageId,
                        null
                    )
                    dialog.dismiss()
                }
                show()
                dialogShown = true
            }
        }
    }
}
