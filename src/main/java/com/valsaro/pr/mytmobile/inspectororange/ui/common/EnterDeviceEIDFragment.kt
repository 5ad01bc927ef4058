/*
 * Collects an EID for a SIM reservation and sends it with the shared line number, SIM type and
 * device type to the screen's view model. The EID can be typed, scanned, prefilled from stored
 * device details, or restored from the shared view model. Cross-screen data lives in the
 * activity-scoped shared view model: device details, the scanned barcode, the EID, and the plan
 * and SIM info returned by a reservation. Reservation events pick the next destination: watch
 * review, activation summary, an error page, or the already-in-use screen. The binding exists only
 * between onCreateView and onDestroyView, so every observer is tied to viewLifecycleOwner.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.valsaro.coredata.inspectororange.dto.DeviceDetails
import com.valsaro.coredata.inspectororange.model.BarcodeType
import com.valsaro.coredata.inspectororange.model.DeviceType
import com.valsaro.coredata.inspectororange.model.EnterEIDContent
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeEnterDeviceEidBinding
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.utils.MaskTransformationMethod
import com.valsaro.pr.mytmobile.inspectororange.utils.afterTextChangedWithDelay
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterDeviceEIDFragment : InspectorOrangeBaseFragment() {

    /**
     * Activity-scoped, so values written here can be read by other screens hosted in the same
     * activity; the screen's own view model below comes from Koin and is scoped to this fragment.
     */
    private val sharedViewModel by activityViewModels<InspectorOrangeViewModel>()
    private val viewModel by viewModel<EnterDeviceEIDViewModel>()
    /**
     * Null until initUI runs updateReviewTitle, then the wearable or non-wearable review string,
     * or an empty string for any other SIM or device type.
     */
    var reviewTitle: String? = null
    private var binding: FragmentInspectorOrangeEnterDeviceEidBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView sets binding to null.
     */
    private val safeBinding get() = binding!!
    /**
     * Stays empty until content is bound, so a validation error raised before then shows empty
     * error text.
     */
    private var fieldErrorText = ""
    /**
     * For example, ESIM with WEARABLE gives the wearable page string, while a physical SIM or any
     * device type other than WEARABLE or PHONE gives an empty string.
     */
    override val pageId: String get() {
        return when {
            sharedViewModel.simType == SimType.ESIM -> when (sharedViewModel.deviceType) {
                DeviceType.WEARABLE -> getString(R.string.page_enter_eid_wearable)
                DeviceType.PHONE -> getString(R.string.page_enter_eid_non_wearable)
                else -> ""
            }
            else -> ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentInspectorOrangeEnterDeviceEidBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment-scoped view model outlives this view while the fragment sits on the back
        // stack, so its state and event are reset here before the binding is cleared.
        viewModel.resetStateAndEvent()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.reportScreenRender()
        // initUI runs before the observers, so the button starts disabled and the listeners are
        // attached before any LiveData value is delivered.
        initUI()
        observeErrors()
        observeData()
        observeBarcode()
    }

    override fun retry() {
        viewModel.getData()
    }

    private fun observeErrors() {
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // The pair holds whether to hide content and the error; the button is re-enabled so
            // the user can submit again.
            val (hideContent, error) = it
            safeBinding.progressBar.remove()
            safeBinding.primaryButton.isEnabled = true
            handleErrorEvent(error, hideContent)
        }
    }

    private fun observeData() {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                // Ready is the only state handled; every other state is ignored.
                EnterDeviceEIDViewModel.State.Ready -> showLoading(loading = false, hideContent = false)
                else -> {}
            }
        }
        viewModel.event.observe(viewLifecycleOwner) {
            when (it) {
                is EnterDeviceEIDViewModel.Event.Reserved -> {
                    showLoading(loading = false, hideContent = false)
                    safeBinding.primaryButton.isEnabled = true
                    // Plan and SIM info are stored before navigating so the next screen can read
                    // them from the shared view model.
                    sharedViewModel.isStandAlonePlan = it.result.isStandalonePlan
                    sharedViewModel.simInfo = it.result.simInfo
                    // Only WEARABLE goes to watch review; PHONE and every other device type go to
                    // the activation summary.
                    val navToReview = sharedViewModel.deviceType == DeviceType.WEARABLE
                    if (navToReview) {
                        findNavController().navigate(R.id.actionWatchReview)
                    } else {
                        findNavController().navigate(R.id.actionActivationSummary)
                    }
                }
                is EnterDeviceEIDViewModel.Event.ReserveError -> {
                    showLoading(loading = false, hideContent = false)
                    // Marks the field invalid and leaves the button disabled until the text
                    // changes again.
                    safeBinding.fieldTil.error = fieldErrorText
                    safeBinding.primaryButton.isEnabled = false
                    // The error's code and message are passed as the custom id and message,
                    // together with this class name and the error source.
                    val customErrorId = it.result.error.code
                    val customErrorMessage = it.result.error.message
                    findNavController().navigate(
                        R.id.actionShowError,
                        sharedViewModel.getErrorPageBundle(
                            false,
                            javaClass.name,
                            it.result,
                            customErrorId,
                            customErrorMessage,
                            TmoError.errorSource
                        ),
                    )
                }

                is EnterDeviceEIDViewModel.Event.Loading -> {
                    showLoading(loading = false, hideContent = it.hideContent)
                }
                is EnterDeviceEIDViewModel.Event.EIDAlreadyInUse -> {
                    showLoading(loading = false, hideContent = false)
                    safeBinding.fieldTil.error = fieldErrorText
                    safeBinding.primaryButton.isEnabled = false
                    findNavController().navigate(
                        R.id.actionAlreadyInUse,
                    )
                }
                else -> {}
            }
        }
        // Content is force-unwrapped, so a null value would crash.
        viewModel.content.observe(viewLifecycleOwner) { bindContent(it!!) }
    }

    private fun prefillEid() {
        // A new device uses the IMEI-verified details, otherwise the status details; null details
        // or an empty EID leave the field unchanged.
        val deviceDetails: DeviceDetails? = if (sharedViewModel.newDevice) {
            sharedViewModel.imeiVerifiedDeviceDetails
        } else {
            sharedViewModel.statusDeviceDetails
        }
        deviceDetails?.eid?.let {
            if (it.isNotEmpty()) {
                safeBinding.fieldEt.setText(it)
            }
        }
    }

    private fun bindContent(content: EnterEIDContent) {
        with(safeBinding) {
            header.text = content.header.trim()
            description.text = content.description.trim()
            fieldTil.hint = content.hintText
            fieldTil.placeholderText = content.helperText
            primaryButton.text = content.primaryButton
            dialText.text = content.dialText
            findPhoneSettings.text = content.findSettingsLabel

            prefillEid()
            // Sets the error text that the text-change check in initUI and the reservation error
            // events show.
            fieldErrorText = content.errorText

            findPhoneSettings.setOnClickListener {
                // The click is ignored when the label is empty; only the label is checked, not the
                // URL.
                if (content.findSettingsLabel.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(content.findSettingsURL)
                    requireActivity().startActivity(intent)
                }
            }
        }
    }

    fun initUI() {
        safeBinding.apply {

            // A transformation method changes only what is displayed; the submit handler reads the
            // real text from editableText.
            fieldEt.transformationMethod = MaskTransformationMethod(28)

            updateReviewTitle()

            primaryButton.isEnabled = false

            primaryButton.setOnClickListener {
                // Disabled at once to block a second submission; Reserved and errorEvent re-enable
                // it, while ReserveError and EIDAlreadyInUse leave it disabled.
                primaryButton.isEnabled = false
                val eid = fieldEt.editableText.toString()
                // Saved before reserving so observeBarcode can restore it when the scanned value
                // is empty.
                sharedViewModel.eid = eid
                viewModel.reserveSim(
                    sharedViewModel.lineNumber,
                    eid,
                    sharedViewModel.simType,
                    sharedViewModel.deviceType,
                )
            }
            fieldTil.setEndIconOnClickListener {
                findNavController().navigate(
                    InspectorOrangeNavigationDirections.actionScan(
                        BarcodeType.EID,
                    ),
                )
            }
            // A partial EID shows the error; only a full 32-character EID enables the button
            fieldEt.afterTextChangedWithDelay(500L) {
                val eidLength = it.toString().length
                // Length 20 shows the error and disables the button; length 0 clears the error and
                // stays disabled; exactly 32 clears the error and enables it; 33 or more clears
                // the error but stays disabled.
                if (eidLength in 1..31) {
                    fieldTil.error = fieldErrorText
                    primaryButton.isEnabled = false
                } else {
                    fieldTil.error = ""
                    val eidIsValid = it.toString().length == 32
                    primaryButton.isEnabled = eidIsValid
                }
            }
            backIcon.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    private fun updateReviewTitle() {
        // Uses the same SIM type and device type branching as pageId.
        reviewTitle = when {
            sharedViewModel.simType == SimType.ESIM -> when (sharedViewModel.deviceType) {
                DeviceType.WEARABLE -> getString(R.string.page_esim_activation_review_wearable)
                DeviceType.PHONE -> getString(R.string.page_esim_activation_review_non_wearable)
                else -> ""
            }
            else -> ""
        }
    }

    private fun showLoading(loading: Boolean, hideContent: Boolean) {
        with(safeBinding) {
            // Content is hidden only when loading is true and hideContent is true; when loading is
            // false, the progress bar is removed and the content is shown whatever hideContent
            // says.
            if (loading) {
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

    private fun observeBarcode() {
        // The value is force-unwrapped. A non-empty scan overwrites the field, and an empty one
        // falls back to the EID saved on the last submit, if that EID is not empty.
        sharedViewModel.barcodeEID.observe(viewLifecycleOwner) { eid ->
            if (eid!!.isNotEmpty()) {
                safeBinding.fieldEt.setText(eid)
            } else {
                sharedViewModel.eid?.let { existingEid ->
                    if (existingEid.isNotEmpty()) {
                        safeBinding.fieldEt.setText(existingEid)
                    }
                }
            }
        }
    }
}
