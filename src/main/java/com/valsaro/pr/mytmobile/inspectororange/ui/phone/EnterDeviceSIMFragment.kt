/*
 * Lets the user type or scan a 19-digit SIM number, reserves it through EnterDeviceSIMViewModel,
 * and then moves on to a screen chosen by device type. onViewCreated wires the views, then
 * subscribes to error, state, event and content streams. A primary button tap saves the SIM in the
 * activity-scoped InspectorOrangeViewModel, which other screens share, before asking the screen
 * model to reserve it. Reservation outcomes arrive as events that toggle the spinner, flag the
 * field or navigate, while content text, including the validation message, is bound whenever it is
 * emitted.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.inspectororange.dto.ReserveResponse
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.EnterSIMContent
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeEnterDeviceSimBinding
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.extensions.SeparateDigitsAccessibilityDelegate
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.utils.afterTextChangedWithDelay
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterDeviceSIMFragment : InspectorOrangeBaseFragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView; getBinding throws if it is read
     * outside that window.
     */
    private var binding: FragmentInspectorOrangeEnterDeviceSimBinding? = null
    private val getBinding get() = binding!!

    private val simViewModel: EnterDeviceSIMViewModel by viewModel()

    private val inspectorViewModel: InspectorOrangeViewModel by activityViewModels()

    /**
     * Filled by bindContent, so until content arrives a short entry sets an empty string as the
     * field error.
     */
    private var errorText: String = ""

    override val pageId: String get() = getString(R.string.page_enter_physical_sim_nbr)

    /**
     * Depends on binding, so it can run only after onCreateView has inflated the layout.
     */
    fun initUI() = with(getBinding) {
        primaryButton.isEnabled = false
        helpText.paint?.isUnderlineText = true
        helpText.setOnClickListener { onFindSimCardClick(this@EnterDeviceSIMFragment, it) }
        fieldTil.setEndIconOnClickListener {
            onScanSimClick(this@EnterDeviceSIMFragment, it)
        }
        primaryButton.setOnClickListener {
            onPrimaryButtonClick(this, this@EnterDeviceSIMFragment, it)
        }
        backIcon.setOnClickListener { onBackClick(this@EnterDeviceSIMFragment, it) }
        // A SIM number is complete at 19 digits; anything shorter shows the error text
        fieldEt.afterTextChangedWithDelay(500L) { str ->
            if (str.toString().length in 1..18) {
                fieldTil.error = errorText
                primaryButton.isEnabled = false
            } else {
                fieldTil.error = ""
                // Other lengths clear the error, but the button is enabled only at exactly 19
                // characters: an empty field or a 20-character entry shows no error yet keeps it
                // disabled.
                primaryButton.isEnabled = str.toString().length == 19
            }
        }
        fieldTil.setTextInputAccessibilityDelegate(
            SeparateDigitsAccessibilityDelegate(fieldTil)
        )
    }

    private fun onFindSimCardClick(fragment: EnterDeviceSIMFragment, view: View) {
        fragment.findNavController().navigate(R.id.actionFindSimCardNumber)
    }

    private fun onScanSimClick(fragment: EnterDeviceSIMFragment, view: View) {
        val action = InspectorOrangeNavigationDirections.actionScan(BarcodeType.SIM)
        fragment.findNavController().navigate(action)
    }

    private fun onPrimaryButtonClick(
        binding: FragmentInspectorOrangeEnterDeviceSimBinding,
        fragment: EnterDeviceSIMFragment,
        view: View
    ) {
        // Disabling at once blocks repeated taps while a reservation is in flight;
        // navigateAfterReserve enables it again on success.
        binding.primaryButton.isEnabled = false
        val simNumber = binding.fieldEt.editableText.toString()
        // Keeping the number in the shared model lets the barcodeSIM observer refill the field
        // when the view is created again.
        fragment.inspectorViewModel.sim = simNumber
        fragment.simViewModel.reserveSIM(
            fragment.inspectorViewModel.lineNumber,
            simNumber,
            fragment.inspectorViewModel.simType,
            fragment.inspectorViewModel.deviceType,
        )
    }

    private fun onBackClick(fragment: EnterDeviceSIMFragment, view: View) {
        fragment.findNavController().popBackStack()
    }

    private fun observeData() {
        // A non-empty scanned value wins; otherwise the earlier stored sim is restored, and if
        // both are empty the field is left untouched.
        inspectorViewModel.barcodeSIM.observe(viewLifecycleOwner) { scannedSim ->
            val binding = getBinding
            if (scannedSim.isNotEmpty()) {
                binding.fieldEt.setText(scannedSim)
            } else if (!inspectorViewModel.sim.isNullOrEmpty()) {
                binding.fieldEt.setText(inspectorViewModel.sim)
            }
        }

        simViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is EnterDeviceSIMViewModel.State.Ready) {
                showLoading(false, false)
            }
        }

        simViewModel.event.observe(viewLifecycleOwner) { event ->
            event.getIfNotHandled()?.let {
                when (event) {
                    is EnterDeviceSIMViewModel.Event.Reserved -> {
                        showLoading(false, false)
                        navigateAfterReserve(event.result)
                    }
                    is EnterDeviceSIMViewModel.Event.ReserveError -> {
                        showLoading(false, false)

                        // Show error on SIM field and disable button
                        getBinding.fieldTil.error = errorText
                        getBinding.primaryButton.isEnabled = false
                        // The error page gets the reserve error together with its code and
                        // message, plus this class name.
                        findNavController().navigate(
                            R.id.actionShowError,
                            inspectorViewModel.getErrorPageBundle(
                                false,
                                javaClass.name,
                                event.simSwapError,
                                event.simSwapError.error.code,
                                event.simSwapError.error.message,
                                TmoError.errorSource
                            )
                        )
                    }
                    is EnterDeviceSIMViewModel.Event.Loading -> {
                        // Loading decides through hideContent whether the form is removed or stays
                        // visible under the spinner.
                        showLoading(true, event.hideContent)
                    }
                    is EnterDeviceSIMViewModel.Event.EIDAlreadyInUse -> {
                        showLoading(false, false)

                        // show error and disable button
                        getBinding.fieldTil.error = errorText
                        getBinding.primaryButton.isEnabled = false
                        // Both failure branches leave the button disabled, so the user has to edit
                        // the number before the validation listener can enable it again.
                        findNavController().navigate(R.id.actionAlreadyInUse)
                    }
                }
            }
        }

        simViewModel.content.observe(viewLifecycleOwner) { content ->
            bindContent(content)
        }
    }

    private fun observeErrors() {
        // Each error is destructured into its manual-retry flag and the error, and the spinner is
        // removed before the shared handler takes over.
        simViewModel.errorEvent.observe(viewLifecycleOwner) { (isManualRetry, error) ->
            getBinding.progressBar.remove()
            handleErrorEvent(error, isManualRetry)
        }
    }

    override fun retry() {
        // Reloads the screen content, which in turn rebinds labels and errorText.
        simViewModel.getData()
    }

    private fun bindContent(content: EnterSIMContent) = with(getBinding) {
        header.text = content.header
        helpText.text = content.moreWaysLabel
        fieldTil.hint = content.hintText
        fieldTil.placeholderText = content.helperText
        primaryButton.text = content.primaryButton
        // Cached rather than shown, because it is only applied when validation or a failed reserve
        // flags the field.
        errorText = content.errorText
    }

    private fun navigateAfterReserve(result: ReserveResponse) {
        getBinding.primaryButton.isEnabled = true
        // Saves the reservation result in the shared model so later screens can read the plan flag
        // and SIM details.
        inspectorViewModel.isStandAlonePlan = result.isStandalonePlan
        inspectorViewModel.simInfo = result.simInfo
        val deviceType = inspectorViewModel.deviceType
        // WEARABLE goes to the watch review; every other device type goes to the SIM insertion
        // info screen.
        if (deviceType == DeviceType.WEARABLE) {
            findNavController().navigate(R.id.actionWatchReview)
        } else {
            findNavController().navigate(R.id.actionInsertSimInfoFragment)
        }
    }

    /**
     * showLoading(true, false) shows the spinner while keeping the form; any false call removes
     * the spinner and shows the form again.
     */
    private fun showLoading(isLoading: Boolean, hideContent: Boolean) {
        with(getBinding) {
            if (isLoading) {
                progressBar.show()
                if (hideContent) {
                    contentContainer.remove()
                }
            } else {
                progressBar.remove()
                contentContainer.show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInspectorOrangeEnterDeviceSimBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the binding drops view references after
        // the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs before the observers so the button starts disabled and every listener is in
        // place before state or events update the views.
        simViewModel.reportScreenRender()
        initUI()
        observeErrors()
        observeData()
    }
}
