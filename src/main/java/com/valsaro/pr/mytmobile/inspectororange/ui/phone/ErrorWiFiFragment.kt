/*
 * Shows a Wi-Fi error screen whose texts and loading state come from ErrorWiFiViewModel, while the
 * device and SIM choices come from the activity-wide InspectorOrangeViewModel. After the view is
 * created, it reports the screen render, wires the buttons and starts observing the error and
 * state streams. The primary button moves to the EID or SIM entry screen only while the device is
 * online. Error events hide the spinner and go to handleErrorEvent, and retry asks the view model
 * for the data again.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.inspectororange.model.DeviceIs
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeErrorWiFiBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ErrorWiFiFragment : InspectorOrangeBaseFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView, so reading binding outside
     * that window throws.
     */
    private var _binding: FragmentInspectorOrangeErrorWiFiBinding? = null
    private val binding: FragmentInspectorOrangeErrorWiFiBinding
        get() = _binding!!

    /**
     * Scoped to the activity, so deviceIs and simType are shared with other fragments of the same
     * activity rather than held per fragment.
     */
    private val inspectorViewModel: InspectorOrangeViewModel by activityViewModels()
    private val wifiViewModel: ErrorWiFiViewModel by viewModel()

    lateinit var primaryButtonText: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInspectorOrangeErrorWiFiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed, because the fragment itself can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wifiViewModel.reportScreenRender()
        initUI()
        observeError()
        observeData()
    }

    /**
     * initializes initial ui: sets the primary button text and click listeners on buttons
     */
    fun initUI() {
        // IN_HANDS picks the in-hand text, and any other deviceIs value, including null, picks the
        // different-device text.
        primaryButtonText = getString(
            if (inspectorViewModel.deviceIs == DeviceIs.IN_HANDS) R.string.button_confirm_inhand_wifi_ok
            else R.string.button_wifi_different_device_ok
        )

        binding.apply {
            primaryButton.setOnClickListener {
                // While offline, the click does nothing: it neither navigates nor shows a message.
                if (Network.isOnline(KoinStatic.appContext)) {
                    findNavController().navigate(
                        if (inspectorViewModel.simType == SimType.ESIM) {
                            R.id.actionEnterDeviceEID
                        } else {
                            R.id.actionEnterDeviceSIM
                        }
                    )
                }
            }
            backIcon.isClickable = true
            backIcon.isFocusable = true
            backIcon.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    /**
     *  Observe data
     */
    private fun observeData() {
        // Loading shows the spinner and hides the content, and Ready does the reverse and fills
        // the texts, where a null content leaves them null. Any other state leaves the view
        // unchanged.
        wifiViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state == ErrorWiFiViewModel.State.Loading) {
                binding.apply {
                    progressBar.show()
                    contentContainer.remove()
                }
            } else if (state is ErrorWiFiViewModel.State.Ready) {
                binding.apply {
                    progressBar.remove()
                    contentContainer.show()
                    screenHeader.text = state.content?.header
                    screenDescription.text = state.content?.description
                    primaryButton.text = state.content?.primaryButton
                }
            }
        }
    }

    /**
     * Observe error events
     */
    private fun observeError() {
        // The event is destructured into its retry flag and payload. The spinner is removed so
        // that it does not keep spinning after a failure.
        wifiViewModel.errorEvent.observe(viewLifecycleOwner) { errorEvent ->
            val (shouldRetry, event) = errorEvent
            binding.apply {
                progressBar.remove()
            }
            handleErrorEvent(event, shouldRetry)
        }
    }

    /**
     * This is recomputed on each access, so it follows the current deviceIs.
     */
    override val pageId: String get() {
        return getString(if (inspectorViewModel.deviceIs == DeviceIs.IN_HANDS) R.string.page_confirm_wifi_device_inhand else R.string.page_confirm_wifi_different_device)
    }

    /**
     * Loads data again
     */
    override fun retry() {
        // The new result arrives through the state observer as Loading and then Ready.
        wifiViewModel.getData()
    }
}
