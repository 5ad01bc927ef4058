/*
 * Shows a review screen that a user confirms before a SIM activation is submitted. It reads the
 * line, SIM and device choices from the activity-scoped InspectorOrangeViewModel and the screen
 * text from the fragment-scoped ActivationSummaryViewModel. Content is requested in onCreate and
 * again on retry. onViewCreated wires the buttons, registers the observers and then prefills the
 * fields. Tapping the primary button disables it and submits; the Loading, SubmitResponse and
 * SubmitError events then toggle the spinner, re-enable the button and navigate either to the
 * device check or to the error page.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.valsaro.coredata.inspectororange.dto.DeviceDetails
import com.valsaro.coredata.inspectororange.model.DeviceIs
import com.valsaro.coredata.inspectororange.model.PhoneReviewContent
import com.valsaro.coredata.inspectororange.model.SimType
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentInspectorOrangeActivationSummaryBinding
import com.valsaro.pr.mytmobile.error.TmoError
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeViewModel
import com.valsaro.pr.mytmobile.inspectororange.ui.base.InspectorOrangeBaseFragment
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.SectionHeader
import com.valsaro.pr.mytmobile.inspectororange.ui.common.entities.UnOrderedListItemVM
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.listadapters.UnorderedListAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivationSummaryFragment : InspectorOrangeBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between
     * those calls.
     */
    private var binding: FragmentInspectorOrangeActivationSummaryBinding? = null
    private val summaryViewModel by viewModel<ActivationSummaryViewModel>()
    /**
     * Shared with the rest of the activity's flow, so values written here, such as
     * activationStatus, outlive this fragment.
     */
    private val inputViewModel by activityViewModels<InspectorOrangeViewModel>()

    /**
     * Created once per fragment instance and attached to the list again on every bindContent call.
     */
    private val pointsAdapter = UnorderedListAdapter()

    /**
     * Prefills the fields from shared state. For an eSIM the number field shows eid and for a pSIM
     * it shows sim, replacing the lineNumber set just above. Any other SIM type keeps lineNumber.
     */
    fun updateReviewFields() =
        with(getBinding()) {
            reviewName.text = inputViewModel.lineName
            reviewPhoneNumber.text = inputViewModel.lineNumber

            when (inputViewModel.simType) {
                SimType.ESIM -> reviewPhoneNumber.text = inputViewModel.eid
                SimType.PSIM -> reviewPhoneNumber.text = inputViewModel.sim
                else -> Unit
            }
        }

    fun observeData() = with(summaryViewModel) {
        // Only Ready hides the spinner; other states leave the loading UI as it is.
        state.observe(viewLifecycleOwner) { state ->
            if (state == ActivationSummaryViewModel.State.Ready) {
                showLoading(isLoading = false, hideContent = false)
            }
        }

        event.observe(viewLifecycleOwner) { event ->
            if (event.getIfNotHandled() != null) {
                when (event) {
                    is ActivationSummaryViewModel.Event.SubmitResponse -> {
                        showLoading(isLoading = false, hideContent = false)
                        // Undoes the disable done by the click handler in initUI, so a second
                        // submit is possible.
                        getBinding().primaryButton.isEnabled = true
                        // The response status is stored on the shared view model before navigating
                        // away.
                        inputViewModel.activationStatus = event.activationStatus
                        navigateToDeviceCheck()
                    }

                    is ActivationSummaryViewModel.Event.SubmitError -> {
                        showLoading(isLoading = false, hideContent = false)
                        getBinding().primaryButton.isEnabled = true
                        // The error page receives a bundle built from the API result; pageName is
                        // this class's fully qualified name.
                        findNavController().navigate(
                            R.id.actionShowError,
                            inputViewModel.getErrorPageBundle(
                                isWifiError = false,
                                pageName = this@ActivationSummaryFragment.javaClass.name,
                                apiError = event.result,
                                errorCode = event.result.error.code,
                                message = event.result.error.message,
                                errorSource = TmoError.errorSource
                            )
                        )
                    }

                    is ActivationSummaryViewModel.Event.Loading -> showLoading(
                        isLoading = true,
                        hideContent = event.hideContent
                    )
                }
            }
        }

        // Every content emission rebinds the whole screen.
        content.observe(viewLifecycleOwner) { bindContent(it) }
    }

    fun observeError() {
        // Each emission is a pair destructured into a flag and an event. The spinner is removed
        // and the button re-enabled before the base class handles the error.
        summaryViewModel.errorEvent.observe(viewLifecycleOwner) {
            val (errorFlag, event) = it
            with(getBinding()) {
                progressBar.remove()
                primaryButton.isEnabled = true
            }
            handleErrorEvent(event, errorFlag)
        }
    }

    fun checkDeviceIs() {
        // The mapped choice is currently not used.
        if (inputViewModel.simType == SimType.ESIM) {
            when (inputViewModel.deviceIs) {
                DeviceIs.IN_HANDS -> true
                DeviceIs.OTHER -> false
                null -> null
            }
        }
    }

    /**
     * When the content is null, every view keeps its current text.
     */
    fun bindContent(phoneReviewContent: PhoneReviewContent?) = with(getBinding()) {
        phoneReviewContent?.let {
            primaryButton.text = it.primaryButton
            secondaryButton.text = it.secondaryButton
            header.text = it.header
            description.text = it.lineDescription

            // The label is appended after the line name once its placeholder characters are
            // stripped. For example, "{$NAME}, owner" becomes ", owner". Without a label, the name
            // alone is shown.
            it.customerNameLabel?.let { label ->
                reviewName.text =
                    String.format("%s%s", inputViewModel.lineName, label.stripPlaceholders())
            } ?: run { reviewName.text = inputViewModel.lineName }

            // Formats the number with US conventions. When lineNumber is null, the eid or sim text
            // written by updateReviewFields stays.
            inputViewModel.lineNumber?.let { number ->
                reviewPhoneNumber.text = PhoneNumberUtils.formatNumber(number, "US")
            }

            deviceLabel.text = it.deviceLabel

            // Content for existing device
            val deviceDetails = inputViewModel.run {
                // The IMEI-verified details describe the current device only when no new device
                // was chosen; otherwise the status details are used, and the verified ones go to
                // the new-device block below.
                when {
                    !newDevice && imeiVerifiedDeviceDetails != null -> imeiVerifiedDeviceDetails
                    else -> statusDeviceDetails
                }
            }
            currentDeviceHeader.text = it.currentDeviceLabel
            currentDeviceModel.text = deviceDetails.buildDeviceTitle()
            // A null device or IMEI leaves the IMEI text unchanged.
            deviceDetails?.imei?.let { imei ->
                currentDeviceImei.text = buildSpannedString {
                    bold { append("IMEI: ") }
                    append(imei)
                }
            }

            // Load image from server and show corresponding one on failure
            deviceDetails?.image?.let { url ->
                Glide.with(requireContext())
                    .load(url)
                    .error(R.drawable.phone)
                    .into(currentDeviceImage)
            } ?: run { currentDeviceImage.setImageResource(R.drawable.phone) }

            // Uses the same condition as the choice above, so the verified device never appears in
            // both blocks.
            if (inputViewModel.newDevice && inputViewModel.imeiVerifiedDeviceDetails != null) {
                newDeviceLayout.show()
                // Content for new device
                newDeviceHeader.text = it.newDeviceLabel
                newDeviceModel.text = inputViewModel.imeiVerifiedDeviceDetails.buildDeviceTitle()
                inputViewModel.imeiVerifiedDeviceDetails?.imei?.let { iemi ->
                    newDeviceImei.text = buildSpannedString {
                        bold { append("IMEI: ") }
                        append(iemi)
                    }
                }

                // Load image from server and show corresponding one on failure
                inputViewModel.imeiVerifiedDeviceDetails?.image?.let { url ->
                    Glide.with(requireContext())
                        .load(url)
                        .error(R.drawable.phone_disabled)
                        .into(newDeviceImage)
                } ?: run { newDeviceImage.setImageResource(R.drawable.phone_disabled) }
            } else {
                newDeviceLayout.remove()
            }

            // Flattens the sections into one list: each header followed by its items. Null
            // sections give an empty list, which clears the list view.
            val summaryItems = mutableListOf<ListAdapterItem>()

            it.sections?.forEach { section ->
                summaryItems.add(SectionHeader(section.header))
                summaryItems.addAll(UnOrderedListItemVM.convertToListAdapterItems(section.items))
            }
            pointsAdapter.setData(summaryItems)
            whatsNextPointsList.layoutManager = LinearLayoutManager(context)
            whatsNextPointsList.adapter = pointsAdapter
        }
    }

    /**
     * hideContent matters only while loading starts; ending loading always shows the content
     * again.
     */
    fun showLoading(isLoading: Boolean, hideContent: Boolean) = with(getBinding()) {
        if (isLoading) {
            progressBar.show()
            if (hideContent) {
                contentContainerWhole.remove()
            }
        } else {
            progressBar.remove()
            contentContainerWhole.show()
        }
    }

    /**
     * The analytics page id depends on the SIM type.
     */
    override val pageId: String get() =
        when (inputViewModel.simType) {
            SimType.ESIM -> getString(R.string.page_esim_activation_review_non_wearable)
            SimType.PSIM -> getString(R.string.page_confirm_physical_sim_details)
            else -> ""
        }

    /**
     * Each button disables itself on tap to block repeated taps; the observers re-enable the
     * primary button after the submit result arrives.
     */
    fun initUI() = with(getBinding()) {
        primaryButton.setOnClickListener {
            this.primaryButton.isEnabled = false
            checkDeviceIs()
            summaryViewModel.swapSimSubmit(
                inputViewModel.simInfo,
                inputViewModel.lineNumber
            )
        }
        secondaryButton.setOnClickListener {
            this.secondaryButton.isEnabled = false
            checkDeviceIs()
            findNavController().navigateUp()
        }
        // Pops the back stack directly, whereas the secondary button uses navigateUp.
        backIcon.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requesting content here rather than in onViewCreated avoids a new request when only the
        // view is recreated.
        summaryViewModel.getContent(inputViewModel.simType, inputViewModel.deviceType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInspectorOrangeActivationSummaryBinding.inflate(inflater, container, false)
        // Returns the inflated root; attachToParent is false because the fragment manager adds the
        // view itself.
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * updateReviewFields runs after the observers are registered, so its values replace any name
     * and number that an immediately replayed content value has just bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        summaryViewModel.reportScreenRender(inputViewModel.simType == SimType.ESIM)

        initUI()
        observeError()
        observeData()

        updateReviewFields()
    }

    override fun retry() {
        // Repeats the onCreate request with the current SIM and device type.
        summaryViewModel.getContent(inputViewModel.simType, inputViewModel.deviceType)
    }

    /**
     * Removes braces, dollar signs and the NAME and NOMBRE tokens wherever they occur, including
     * inside words.
     */
    fun String.stripPlaceholders() =
        replace("{", "")
            .replace("}", "")
            .replace("$", "")
            .replace("NAME", "")
            .replace("NOMBRE", "")

    fun navigateToDeviceCheck() {
        // Any SIM type other than ESIM goes to the pSIM confirmation screen.
        val action = when (inputViewModel.simType) {
            SimType.ESIM -> R.id.actionIsThisTheDevice
            SimType.PSIM -> R.id.actionPSimConfirmationFragment
            else -> R.id.actionPSimConfirmationFragment
        }

        findNavController().navigate(action)
    }

    /**
     * Throws if called outside the view lifetime; the observers are bound to viewLifecycleOwner,
     * so they stop before the binding is cleared.
     */
    fun getBinding(): FragmentInspectorOrangeActivationSummaryBinding =
        binding!!

    /**
     * Manufacturer and name are trimmed before the cases are checked in order. For example, " Acme
     * " and "X1" give a bold "Acme, " followed by "X1". A manufacturer alone is bold, a name alone
     * is plain, and neither gives an empty span.
     */
    fun DeviceDetails?.buildDeviceTitle(): Spanned {
        val manufacturer = this?.manufacturer?.trim()
        val model = this?.name?.trim()

        return when {
            !manufacturer.isNullOrEmpty() && !model.isNullOrEmpty() -> {
                buildSpannedString {
                    bold {
                        append("$manufacturer, ")
                    }
                    append(model)
                }
            }
            !manufacturer.isNullOrEmpty() -> {
                buildSpannedString {
                    bold {
                        append(manufacturer)
                    }
                }
            }
            model.isNullOrEmpty() -> {
                buildSpannedString {
                    append("")
                }
            }
            else -> {
                buildSpannedString {
                    append(model)
                }
            }
        }
    }
}
