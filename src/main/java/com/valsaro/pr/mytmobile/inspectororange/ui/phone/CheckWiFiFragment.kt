/*
 * Shows a Wi-Fi confirmation step. The screen view model supplies loading, ready and error
 * updates, which the fragment renders into a view binding. The activity-scoped view model supplies
 * the device location and SIM type, and these pick the page id, the button text and the next
 * destination. onViewCreated reports the render, wires the clicks, then registers the error and
 * state observers against the view lifecycle. The binding exists only between onCreateView and
 * onDestroyView, and every view access goes through getBinding, which throws outside that window.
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
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeCheckWiFiBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckWiFiFragment : InspectorOrangeBaseFragment() {
    /**
     * Evaluated on each access, so it follows the current deviceIs: IN_HANDS gives the in-hand
     * page string, and any other value gives the different-device one.
     */
    override val pageId: String
        get() = getString(
            if (activityViewModel.deviceIs == DeviceIs.IN_HANDS) R.string.page_confirm_wifi_device_inhand
            else R.string.page_confirm_wifi_different_device
        )
    /**
     * Screen-scoped view model resolved through Koin, while activityViewModel below is shared with
     * the host activity.
     */
    private val viewModel: CheckWiFiViewModel by viewModel()
    private val activityViewModel: InspectorOrangeViewModel by activityViewModels()

    private var binding: FragmentInspectorOrangeCheckWiFiBinding? = null
    /**
     * Assigned in initUI from deviceIs; being lateinit, reading it before initUI runs throws.
     */
    lateinit var primaryButtonText: String

    private val getBinding
        get() = binding!!

    private fun onPrimaryButtonClick(view: View) {
        // Connectivity is checked at click time. Online with ESIM goes to the EID entry step,
        // online with any other SIM type goes to the SIM entry step, and offline goes to the Wi-Fi
        // error.
        if (Network.isOnline(requireContext())) findNavController().navigate(
            if (activityViewModel.simType == SimType.ESIM) R.id.actionEnterDeviceEID
            else R.id.actionEnterDeviceSIM
        )
        else findNavController().navigate(R.id.actionErrorWiFi)
    }

    private fun onBackButtonClick(view: View) {
        findNavController().popBackStack()
    }

    private fun observeData() {
        viewModel.state.observe(viewLifecycleOwner) {
            // Only Loading and Ready change the view, so any other state is ignored. A Ready whose
            // content is null clears the header, description and button text.
            when {
                it == CheckWiFiViewModel.State.Loading -> {
                    getBinding.progressBar.show()
                    getBinding.contentContainer.remove()
                }

                it is CheckWiFiViewModel.State.Ready -> {
                    getBinding.progressBar.remove()
                    getBinding.contentContainer.show()
                    getBinding.screenHeader.text = it.content?.header
                    getBinding.screenDescription.text = it.content?.description
                    getBinding.primaryButton.text = it.content?.primaryButton
                }
            }
        }
    }

    /**
     * Each event is destructured into two values. The first decides whether the screen stays up
     * after the base class handles the error, and the spinner is hidden first so it does not keep
     * running.
     */
    private fun observeError() = viewModel.errorEvent.observe(viewLifecycleOwner) { (wifiError, error) ->
        getBinding.progressBar.remove()
        handleErrorEvent(error, stayOnScreenAfterError = wifiError)
    }

    private fun initUI() {
        primaryButtonText =
            if (activityViewModel.deviceIs == DeviceIs.IN_HANDS) getString(R.string.button_confirm_inhand_wifi_ok)
            else getString(R.string.button_wifi_different_device_ok)
        getBinding.primaryButton.setOnClickListener { onPrimaryButtonClick(view = it) }
        getBinding.backIcon.apply {
            isClickable = true
            // Focusable so the icon can be reached by keyboard and accessibility navigation, not
            // only by touch.
            isFocusable = true
            setOnClickListener { onBackButtonClick(view = it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentInspectorOrangeCheckWiFiBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held. The observers use
        // viewLifecycleOwner, so they stop before this runs.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered after the click handlers exist. LiveData delivers its latest
        // value once the view is started, so the current state is rendered without waiting for a
        // new update.
        viewModel.reportScreenRender()
        initUI()
        observeError()
        observeData()
    }

    /**
     * Retry hook of the base fragment. It requests the data again through getData, and the outcome
     * reaches the screen through the observers registered in onViewCreated.
     */
    override fun retry() {
        viewModel.getData()
    }
}
