/*
 * Collects a 15-digit IMEI that the user types, scans as a barcode, or gets prefilled from details
 * stored earlier. After typing pauses, it checks the IMEI's length and Luhn check digit. The
 * primary button sends the number to EnterDeviceIMEIViewModel: wearables get plan validation, and
 * other types get a device lookup. The fragment then reacts to that view model's state, event,
 * content and error streams. Flow data such as device type, plan, line number and the verified
 * result lives in the activity-scoped InspectorOrangeViewModel, so other screens in the flow can
 * read what this screen stores.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.EnterIMEIContent
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeEnterDeviceImeiBinding
import com.valsaro.pr.mytmobile.extensions.SeparateDigitsAccessibilityDelegate
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.utils.afterTextChangedWithDelay
import com.valsaro.pr.mytmobile.inspectororange.utils.UiUtils
import com.valsaro.pr.mytmobile.utils.isValidLuhnNumber
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterDeviceIMEIFragment : InspectorOrangeBaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, which is why every observer here is tied to viewLifecycleOwner.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var _binding: FragmentInspectorOrangeEnterDeviceImeiBinding? = null
    private val binding get() = _binding!!

    private val orangeViewModel: InspectorOrangeViewModel by activityViewModels()
    private val enterDeviceViewModel: EnterDeviceIMEIViewModel by viewModel()

    /**
     * Stays empty until bindContent runs, so a length or Luhn error shown before content arrives
     * displays an empty message.
     */
    private var errorText = ""

    override val pageId: String get() = getString(R.string.page_enter_device_imei)

    private fun initUI() {
        with(binding) {
            // The button stays disabled until the delayed text check sees exactly 15 digits that
            // pass the Luhn check.
            primaryButton.isEnabled = false

            orangeViewModel.barcodeIMEI.observe(
                viewLifecycleOwner,
                { imei: String? ->
                    if (imei!!.isNotEmpty()) {
                        fieldEt.setText(imei)
                    } else {
                        // An empty scan result falls back to the IMEI saved earlier in the flow,
                        // but only when the flow is not for a new device.
                        if (orangeViewModel.imei.isNullOrEmpty().not() && !orangeViewModel.newDevice) {
                            fieldEt.setText(orangeViewModel.imei)
                        }
                    }
                },
            )

            primaryButton.setOnClickListener {
                // Disabled to block repeat submissions. A Validated event or an error event turns
                // it back on.
                primaryButton.isEnabled = false
                val imei = fieldEt.editableText.toString()
                // Stored before the request, so the empty-scan fallback above and later screens
                // read the submitted value.
                orangeViewModel.imei = imei
                // Wearables are checked against the selected plan, and other device types are
                // looked up against the line number.
                if (orangeViewModel.deviceType == DeviceType.WEARABLE) {
                    enterDeviceViewModel.validatePlan(imei, orangeViewModel.selectedPlan)
                } else {
                    enterDeviceViewModel.deviceDetails(imei, orangeViewModel.lineNumber)
                }
            }

            // Opens the scanner in IMEI mode. Its result comes back through barcodeIMEI, which the
            // observer above writes into the field.
            fieldTil.setEndIconOnClickListener {
                val directions =
                    InspectorOrangeNavigationDirections.actionScan(BarcodeType.IMEI)
                findNavController().navigate(directions)
            }

            // Runs 500 ms after typing stops. With 14 digits the error shows. An empty field
            // clears the error and leaves the button disabled. With 15 digits the button is
            // enabled, then disabled again with the error if the Luhn check fails. With 16 digits
            // the error clears, but the button stays disabled because the length is not 15.
            fieldEt.afterTextChangedWithDelay(500L) {
                if (it.toString().length in 1 until 15) {
                    showImeiError()
                } else {
                    fieldTil.error = ""
                    primaryButton.isEnabled = it.toString().length == 15
                    if (primaryButton.isEnabled && !isValidLuhnNumber(it.toString())) {
                        showImeiError()
                    }
                }
            }

            // Makes accessibility services announce the entered number digit by digit.
            fieldTil.setTextInputAccessibilityDelegate(
                SeparateDigitsAccessibilityDelegate(fieldTil),
            )

            backIcon.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentInspectorOrangeEnterDeviceImeiBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enterDeviceViewModel.reportScreenRender()

        initUI()
        observeErrors()
        observeData()
    }

    private fun observeData() {
        enterDeviceViewModel.state.observe(
            viewLifecycleOwner,
            {
                // Only Ready is handled here; it hides the spinner. Other states leave the screen
                // as it is.
                when (it) {
                    EnterDeviceIMEIViewModel.State.Ready -> setLoading(false)
                    else -> Unit
                }
            },
        )

        enterDeviceViewModel.event.observe(
            viewLifecycleOwner,
            { event ->
                event.getIfNotHandled()?.let {
                    // getIfNotHandled returns null once the event has been consumed, so a
                    // re-delivered event does not repeat the navigation.
                    when (event) {
                        is EnterDeviceIMEIViewModel.Event.Loading -> {
                            setLoading(true, event.hideContent)
                        }
                        is EnterDeviceIMEIViewModel.Event.DeviceIMEIValidated -> {
                            setLoading(false)
                            // Kept in the shared view model so the SIM choice screen can read the
                            // verified device details.
                            orangeViewModel.imeiVerifiedDeviceDetails = event.result
                            findNavController().navigate(R.id.actionWhichSim)
                        }
                        is EnterDeviceIMEIViewModel.Event.Validated -> {
                            setLoading(false)
                            binding.primaryButton.isEnabled = true
                            // A false result only turns the button back on, leaving the user on
                            // this screen to correct the IMEI.
                            if (event.result) {
                                findNavController().navigate(R.id.actionEnterEID)
                            }
                        }
                    }
                }
            },
        )

        enterDeviceViewModel.content.observe(
            viewLifecycleOwner,
            {
                bindContent(it)
            },
        )
    }

    private fun observeErrors() {
        enterDeviceViewModel.errorEvent.observe(
            viewLifecycleOwner,
            { (contentSkeleton, error) ->
                binding.progressBar.remove()
                // Re-enabled so the user can submit again once the base-class error handling has
                // run.
                binding.primaryButton.isEnabled = true
                handleErrorEvent(error, contentSkeleton)
            },
        )
    }

    private fun bindContent(content: EnterIMEIContent) {
        with(binding) {
            header.text = content.header.trim()
            description.text = content.description.trim()
            findImeiText.setText(
                UiUtils.getFindImeiText(
                    content.findIMEISettingsLabel,
                    content.findDeviceSettingsLabel,
                    requireContext(),
                ),
                TextView.BufferType.SPANNABLE,
            )

            fieldTil.hint = content.hintText
            fieldTil.placeholderText = content.helperText

            dialText.text = content.dialText
            primaryButton.text = content.primaryButton

            // Kept for showImeiError, which shows it under the field.
            errorText = content.errorText

            // Runs after the labels are bound. Setting the text also starts the delayed
            // validation, which enables the button for a valid prefilled IMEI.
            prefillImei()

            findImeiText.setOnClickListener {
                // Every device type, including an unknown one, opens the same help screen.
                when (orangeViewModel.deviceType) {
                    DeviceType.WEARABLE,
                    DeviceType.PHONE,
                    null,
                    -> {
                        navigateToFindImeiNumber()
                    }
                }
            }
        }
    }

    /**
     * Prefills only when the earlier status lookup returned a non-empty IMEI and the flow is not
     * for a new device.
     */
    private fun prefillImei() {
        val imei = orangeViewModel.statusDeviceDetails?.imei
        if (imei.isNullOrEmpty().not() && !orangeViewModel.newDevice) {
            binding.fieldEt.setText(imei)
        }
    }

    private fun navigateToFindImeiNumber() {
        findNavController().navigate(R.id.actionFindIMEINumber)
    }

    private fun showImeiError() {
        with(binding) {
            fieldTil.error = errorText
            primaryButton.isEnabled = false
        }
    }

    override fun retry() {
        enterDeviceViewModel.content
    }

    /**
     * With hideContent false, the form stays visible under the spinner. Stopping the spinner
     * always shows the form again.
     */
    private fun setLoading(isLoading: Boolean, hideContent: Boolean = false) {
        with(binding) {
            if (isLoading) {
                progressBar.show()
                if (hideContent) contentContainer.remove()
            } else {
                progressBar.remove()
                contentContainer.show()
            }
        }
    }
}
