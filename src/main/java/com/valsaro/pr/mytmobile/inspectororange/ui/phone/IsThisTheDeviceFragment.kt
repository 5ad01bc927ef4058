/*
 * Shows a screen asking whether the device to activate is the one in hand or a different one, and
 * records the answer for the rest of the flow. The screen text comes from this screen's own view
 * model state. The answer is written to an activity-scoped view model shared with other screens.
 * On view creation it reports the render, wires the three buttons, and starts observing errors and
 * state, all tied to the view lifecycle. The answer and the shared SIM type together pick the next
 * destination.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.coredata.inspectororange.model.DeviceIs
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeIsThisTheDeviceBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class IsThisTheDeviceFragment : InspectorOrangeBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared so the destroyed view
     * hierarchy is not kept while the fragment stays on the back stack.
     */
    private var binding: FragmentInspectorOrangeIsThisTheDeviceBinding? = null

    private val deviceViewModel: IsThisTheDeviceViewModel by viewModel()
    /**
     * Scoped to the hosting activity, so deviceIs and simType written or read here are the same
     * values other screens of the flow see.
     */
    private val activityViewModel: InspectorOrangeViewModel by activityViewModels()
    private val getActivityViewModel get() = activityViewModel
    private val getDeviceViewModel get() = deviceViewModel

    override val pageId get() = getString(R.string.page_activate_inhand_or_different_device)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent lets the fragment manager add the returned root to the
        // container itself.
        binding = FragmentInspectorOrangeIsThisTheDeviceBinding.inflate(
            inflater,
            container,
            false
        )
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getDeviceViewModel.reportScreenRender()
        initUI()
        observeErrors()
        observeState()
    }

    private fun initUI() {
        with(getBinding) {
            backIcon.setOnClickListener {
                onBackButtonClick(it)
            }
            primaryButton.setOnClickListener {
                onPrimaryButtonClick(it)
            }

            secondaryButton.setOnClickListener {
                onSecondaryButtonClick(it)
            }
        }
    }

    private fun onPrimaryButtonClick(it: View) {
        // my phone
        getActivityViewModel.deviceIs = DeviceIs.IN_HANDS
        // Go on to SIM entry once a SIM barcode is available
        getActivityViewModel.barcodeSIM.observe(this.viewLifecycleOwner) { barcode ->
            if (barcode.isNotEmpty()) {
                findNavController().navigate(R.id.actionEnterDeviceSIM)
            }
        }
        // The destination depends on simType: ESIM goes to eSIM confirmation, and any other SIM
        // type goes to SIM entry.
        findNavController().navigate(
            if (getActivityViewModel.simType == SimType.ESIM) {
                R.id.actionESimConfirmationFragment
            } else {
                R.id.actionEnterDeviceSIM
            }
        )
    }

    private fun onSecondaryButtonClick(it: View) {
        // The choice is stored before navigating so the following screens can read it from the
        // shared view model.
        getActivityViewModel.deviceIs = DeviceIs.OTHER
        if (getActivityViewModel.simType == SimType.ESIM) {
            findNavController().navigate(R.id.actionESimConfirmationFragment)
        } else {
            // For a non-eSIM device other than the one in hand, the flow opens the scanner set to
            // read a SIM barcode.
            val action =
                InspectorOrangeNavigationDirections.actionScan(barcodeType = BarcodeType.SIM)
            findNavController().navigate(action)
        }
    }

    private fun onBackButtonClick(it: View) {
        findNavController().popBackStack()
    }

    private fun observeState() {
        getDeviceViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // While loading, the spinner and the content container are both shown.
                IsThisTheDeviceViewModel.State.Loading -> {
                    getBinding.progressBar.show()
                    getBinding.contentContainer.show()
                }
                is IsThisTheDeviceViewModel.State.Ready -> {
                    getBinding.progressBar.remove()
                    getBinding.contentContainer.show()
                    with(getBinding) {
                        screenHeader.text = state.content.header
                        screenDescription.text = state.content.description
                        primaryButton.text = state.content.primaryButton
                        secondaryButton.text = state.content.secondaryButton
                    }
                }
            }
        }
    }

    /**
     * Each error event carries a Wi-Fi flag and the error. The spinner is removed first, then both
     * are handed to the base fragment's handleErrorEvent.
     */
    private fun observeErrors() =
        getDeviceViewModel.errorEvent.observe(viewLifecycleOwner) { (isWifiError, errorEvent) ->
            getBinding.progressBar.remove()
            handleErrorEvent(errorEvent, isWifiError)
        }

    /**
     * Asks the screen view model to load again. The result reaches the screen through the same
     * state and error observers set up in onViewCreated.
     */
    override fun retry() {
        getDeviceViewModel.getData()
    }

    /**
     * checkNotNull throws IllegalStateException if the binding is read outside the view lifecycle,
     * for example after onDestroyView has cleared it.
     */
    private val getBinding get() = checkNotNull(binding)
}
