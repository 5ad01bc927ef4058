/*
 * Shows an editable payment schedule: the user picks whether to pay the total or the past-due
 * balance, how many installments to use, and the date and amount of each one. Each emission of
 * editPaymentArrangementInfo from the activity-shared view model replaces paInfo and dueType and
 * runs refreshUi, which binds the options, the count dropdown and the installment rows. Changing
 * the due type or the count regenerates installments through InstallmentCreator and pushes them
 * back with updateEditPAInfo, which emits again and redraws the screen. Editing a date is a round
 * trip: the rows are saved to the view model, the date screen opens, and
 * installmentDateInfoUpdated later rewrites the chosen row and shifts every later row.
 * sharedViewModel.detailsResponse must already be set, because nearly every method reads it.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse.CustomerType.BUSINESS_SUSPENDED
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse.CustomerType.REGULAR_SUSPENDED
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDueType
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDueType.PAST_DUE
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDueType.TOTAL_DUE
import com.valsaro.pr.mytmobile.PaymentArrangementNavigationDirections
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.KAction0
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.databinding.FragmentPaEditBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.extensions.toLocalDate
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.PAEditInstallmentsAdapter
import com.valsaro.pr.mytmobile.payments.pa.uimodel.EditInstallment
import com.valsaro.pr.mytmobile.payments.pa.uimodel.InstallmentDateInfo
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PaymentArrangementInfo
import com.valsaro.pr.mytmobile.payments.pa.uimodel.ScheduledPaymentTotal
import com.valsaro.pr.mytmobile.payments.pa.utils.InstallmentCreator
import com.valsaro.pr.mytmobile.utils.Money
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Fragment for the schedule-edit screen. All schedule state lives in paInfo and in the adapter's
 * rows, and the shared view model is the channel between this screen and the date screen.
 */
class PAEditFragment : PABaseFragment() {

    /**
     * Assigned in onCreateView. Any view access before that throws.
     */
    lateinit var binding: FragmentPaEditBinding

    /**
     * Shared with the activity through Koin, so the edited info and saved rows survive the trip to
     * the date-picker screen and back.
     */
    private val sharedViewModel: PASharedDataViewModel by sharedViewModel()

    /**
     * Holds one EditInstallment per installment, followed by one ScheduledPaymentTotal row. Its
     * areInstallmentsValid decides whether the update button is enabled.
     */
    val installmentsAdapter: PAEditInstallmentsAdapter = PAEditInstallmentsAdapter()

    /**
     * Set only by the editPaymentArrangementInfo observer. refreshUi and every handler read it, so
     * none of them may run before the first emission.
     */
    lateinit var paInfo: PaymentArrangementInfo

    private val installmentCreator: InstallmentCreator by inject()
    private val analytics: PAAnalytics by inject()

    /**
     * Working copy of the due type. Each emission overwrites it from paInfo, and the radio
     * handlers change it before the installments are rebuilt.
     */
    private var dueType: PaymentArrangementDueType = TOTAL_DUE
    /**
     * Zero-based dropdown position, where position p means p + 1 installments. It lets a repeated
     * pick of the same count be ignored.
     */
    private var selectedInstallmentIndex = -1 // Track currently selected dropdown index
    /**
     * Once set it stays true for this fragment instance, so later refreshes keep the disclaimer
     * visible even after switching back to total due.
     */
    private var pastDueDisclaimerShown = false

    /**
     * Every read goes through !!, so a missing response in the view model throws here.
     */
    private val detailsResponse: PaymentArrangementDetailsResponse
        get() = sharedViewModel.detailsResponse!!

    /**
     * Also passed as the analytics page id of the toolbar back icon.
     */
    override val pageId: String get() = getString(R.string.pa_edit_schedule_id)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment attaches the returned root.
        binding = FragmentPaEditBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup toolbar
        setupToolbar(
            title = getString(R.string.pa_edit_schedule_title),
            backIconResId = com.valsaro.cardengine.page.R.drawable.ic_arrow_back_black,
            backIconAnalyticsPageId = pageId
        )

        // Setup recyclerview
        binding.installmentList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = installmentsAdapter
        }

        // Observation starts last, so the adapter is already attached when the first data arrives.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Every emission rebuilds the whole screen from scratch, including the buttons, options,
        // dropdown and rows.
        sharedViewModel.editPaymentArrangementInfo.observe(viewLifecycleOwner) { paymentArrangementInfo ->
            this.paInfo = paymentArrangementInfo
            dueType = paymentArrangementInfo.paymentArrangementDueType
            refreshUi()
        }

        // Restores the row snapshot that openInstallmentDatePicker saved before leaving, so edits
        // made before opening the date screen come back. Null values are ignored.
        sharedViewModel.editInstallmentListItems.observe(viewLifecycleOwner) { listItems ->
            if (listItems != null) {
                installmentsAdapter.setData(listItems)
            }
        }

        // Applies the date chosen on the date screen. If newPAInfo or its interval is missing, the
        // rows are left alone, but the flag is still reset below.
        sharedViewModel.installmentDateInfoUpdated.observe(viewLifecycleOwner) { info ->
            if (info != null) {
                // The interval is the largest number of days allowed between consecutive
                // installments.
                val maxInstallmentDuration =
                    detailsResponse.newPAInfo?.maxInstallmentInterval?.toLong()
                if (maxInstallmentDuration != null) {
                    // installmentNumber is 1-based. The EditInstallment list excludes the total
                    // row, which sits after all installments, so list indices match adapter
                    // positions.
                    var selectedIndex = info.installmentNumber - 1
                    var installments =
                        installmentsAdapter.getData().filterIsInstance<EditInstallment>()
                    with (installments[selectedIndex]){
                        // Update data for selected installment
                        installmentDate = info.currentInstallmentDate
                        // Clears any "auto adjusted" note on the row the user set by hand.
                        dateChangedText = ""
                    }

                    // Update UI row for selected installment
                    installmentsAdapter.notifyItemChanged(selectedIndex)

                    // Update data for all subsequent installments using max number of days/interval between bills
                    do {
                        selectedIndex++
                        if (selectedIndex <= installments.size - 1) {
                            with(installments[selectedIndex]) {
                                val prevInstallmentDate =
                                    installments[selectedIndex - 1].installmentDate
                                minInstallmentDate = prevInstallmentDate.plusDays(1)
                                maxInstallmentDate =
                                    prevInstallmentDate.plusDays(maxInstallmentDuration)
                                installmentDate = maxInstallmentDate
                                dateChangedText =
                                    getString(R.string.pa_date_auto_adjusted)

                                // Do additional logic if this is past due payment arrangement
                                if (!isTotalDueSelected()) {
                                    // Check if min installment date is after the next bill due date
                                    detailsResponse.paymentInfo.nextBillDueDate.toLocalDate()?.let { nextBillDate ->
                                        if (minInstallmentDate.isAfter(nextBillDate)) {
                                            // Reset as we cannot set payment date after bill date
                                            minInstallmentDate = nextBillDate
                                            maxInstallmentDate = nextBillDate
                                            installmentDate = nextBillDate
                                        }
                                        // Check if max installment date is after the next bill due date
                                        else if (maxInstallmentDate.isAfter(nextBillDate)) {
                                            // Reset max date as we cannot set payment date after bill date
                                            maxInstallmentDate = nextBillDate
                                            installmentDate = nextBillDate
                                        }
                                    }
                                }
                            }

                            // Each adjusted row is redrawn individually. The total row is never
                            // touched.
                            installmentsAdapter.notifyItemChanged(selectedIndex)
                        }
                    } while(selectedIndex <= installments.size - 1)
                }
                // Clears the result so the same date is not applied again when the observer
                // re-attaches.
                sharedViewModel.resetInstallmentDateInfoUpdated()
            }
        }
    }

    /**
     * buildInstallmentList runs last and replaces the adapter data. The update button's enabled
     * state is read from the adapter inside setupButtons, and later validity changes arrive
     * through each row's updateButtonActivateAction.
     */
    private fun refreshUi() {
        setupButtons()
        bindPaymentOptions()
        setupInstallmentCountDropdown()
        buildInstallmentList()
    }

    private fun setupButtons() {
        with(binding) {
            // Listeners are reassigned on every refresh. Only the latest ones stay active.
            totalBalanceRadioButton.setOnClickListener {
                onTotalDueSelected(this, it)
            }

            pastDueRadioButton.setOnClickListener {
                onPastDueSelected(this, it)
            }

            updateButton.apply {
                // Reflects the rows held by the adapter at this moment, which is before
                // buildInstallmentList replaces them.
                isEnabled = installmentsAdapter.areInstallmentsValid
                setSingleOnClickListener {
                    hideKeyboard()
                    activity?.currentFocus?.clearFocus()
                    analytics.reportScheduleUpdateClick()
                    // Only EditInstallment rows are kept. The total row is dropped.
                    val editInstallments =
                        installmentsAdapter.getData().filterIsInstance<EditInstallment>()
                    if (editInstallments.isNotEmpty()) {
                        // Update the model with selected payment date and amount
                        val newList = editInstallments.map {
                            // Each row becomes a pair of amount and date, in row order, replacing
                            // paInfo's schedule.
                            Pair(it.installmentAmount, it.installmentDate)
                        }
                        paInfo.installments = newList
                        paInfo.paymentArrangementDueType = dueType
                        // The final arrangement is sent through updatePaymentArrangement, not
                        // updateEditPAInfo. The screen navigates back whether or not there were
                        // rows.
                        sharedViewModel.updatePaymentArrangement(paInfo)
                    }
                    navigateBack()
                }
            }

            totalBalanceDetailsButton.setSingleOnClickListener {
                // The same details sheet opens for both buttons. isCurrentBalance = true selects
                // the total balance.
                findNavController().navigate(
                    PaymentArrangementNavigationDirections
                        .actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance = true)
                )
            }

            pastDueDetailsButton.setSingleOnClickListener {
                findNavController().navigate(
                    PaymentArrangementNavigationDirections
                        .actionGlobalPAAmountDetailsBottomSheetDialog(isCurrentBalance = false)
                )
            }
        }
    }

    /**
     * Both radio states are set explicitly so they stay mutually exclusive. A rebuild happens only
     * on an actual change, so tapping the already-checked option does nothing else.
     */
    private fun onTotalDueSelected(binding: FragmentPaEditBinding, it: View) {
        binding.totalBalanceRadioButton.isChecked = true
        binding.pastDueRadioButton.isChecked = false
        if (dueType != TOTAL_DUE) {
            dueType = TOTAL_DUE
            rebuildInstallmentsForDueType()
        }
    }

    private fun onPastDueSelected(binding: FragmentPaEditBinding, it: View) {
        binding.pastDueRadioButton.isChecked = true
        binding.totalBalanceRadioButton.isChecked = false
        if (dueType != PAST_DUE) {
            dueType = PAST_DUE
            // The disclaimer is shown before the rebuild and stays latched through
            // pastDueDisclaimerShown.
            showPastDueDisclaimer()
            rebuildInstallmentsForDueType()
        }
    }

    private fun showPastDueDisclaimer() {
        binding.pastDueDisclaimer.show()
        pastDueDisclaimerShown = true
    }

    /**
     * Decides which amount choices appear. If both options exist with different amounts, both
     * groups are shown. If both exist with equal amounts, the past-due group is removed. If only
     * past due exists, it is relabelled as the total balance. If there is no past due option, only
     * the total group stays. The radio states always follow dueType.
     */
    private fun bindPaymentOptions() {
        // Binding due amount
        val hasTotalDueOption = detailsResponse.newPAInfo?.totalDuePADetails != null
        val hasPastDueOption = detailsResponse.newPAInfo?.pastDuePADetails != null
        val pastDue = detailsResponse.paymentInfo.pastDueBalance
        val totalDue = detailsResponse.paymentInfo.totalDueBalance
        // Both details buttons start hidden. Only REGULAR_SUSPENDED customers get them back, and
        // only for options that exist.
        binding.pastDueDetailsButton.remove()
        binding.totalBalanceDetailsButton.remove()
        if (detailsResponse.customerType == REGULAR_SUSPENDED) {
            if (hasTotalDueOption) binding.totalBalanceDetailsButton.show()
            if (hasPastDueOption) binding.pastDueDetailsButton.show()
        }

        // Bind text fields on the screen
        if (hasPastDueOption) {
            with(binding) {
                // Show past due option and a note about suspension, if present
                pastDueAmount.text = Money.dollars(pastDue.toBigDecimal()).toString()
                if (hasTotalDueOption) {
                    totalBalanceAmount.text =
                        Money.dollars(totalDue.toBigDecimal()).toString()

                    // only if past due and total due are different show this box
                    if (totalDue != pastDue) {
                        // Suspended customers, regular or business, see the past-due choice
                        // labelled as the minimum needed to restore service. Other customer types
                        // keep the layout's label.
                        when (detailsResponse.customerType) {
                            REGULAR_SUSPENDED, BUSINESS_SUSPENDED -> {
                                pastDueRadioButtonLabel.text =
                                    getString(R.string.pa_minimum_to_restore_service)
                            }

                            else -> {}
                        }
                        pastDueGroup.show()
                        // Keep the past due disclaimer visible once past due is selected or it was shown before
                        if (dueType == PAST_DUE || pastDueDisclaimerShown) {
                            showPastDueDisclaimer()
                            totalBalanceRadioButton.isChecked = isTotalDueSelected()
                            pastDueRadioButton.isChecked = !isTotalDueSelected()
                        } else {
                            totalBalanceRadioButton.isChecked = isTotalDueSelected()
                            pastDueRadioButton.isChecked = !isTotalDueSelected()

                            return@with
                        }

                    } else {
                        pastDueGroup.remove()
                        pastDueDisclaimer.remove()
                        totalBalanceRadioButton.isChecked = isTotalDueSelected()
                        pastDueRadioButton.isChecked = !isTotalDueSelected()
                    }

                } else {
                    // If there is no total due option, offer the past due amount as the total balance
                    chooseAmountHeader.text = getString(R.string.pa_payment_amount)
                    pastDueRadioButtonLabel.text = getString(R.string.pa_total_balance)
                    totalBalanceGroup.remove()
                    totalBalanceRadioButton.isChecked = isTotalDueSelected()
                    pastDueRadioButton.isChecked = !isTotalDueSelected()
                    return
                }
            }

        } else {
            // Hide past due option and suspension note
            with(binding) {
                // No past-due option exists, so only the total balance is shown. dueType still
                // decides which radio is checked.
                chooseAmountHeader.text = getString(R.string.pa_payment_amount)
                binding.totalBalanceAmount.text = Money.dollars(totalDue.toBigDecimal()).toString()
                pastDueGroup.remove()
                pastDueDisclaimer.remove()
                totalBalanceRadioButton.isChecked = isTotalDueSelected()
                pastDueRadioButton.isChecked = !isTotalDueSelected()
            }
        }
    }

    /**
     * Return true if [dueType] set to TOTAL_DUE, else returns false
     */
    private fun isTotalDueSelected(): Boolean = PaymentArrangementDueType.TOTAL_DUE == dueType

    /**
     * Fills the count dropdown with the selected due type's maxInstallments, falling back to 1 if
     * those details are missing. For example, a maximum of 3 gives three entries, "1 payment" to
     * "3 payments", where index i - 1 means i installments.
     */
    private fun setupInstallmentCountDropdown() {
        val installmentDetails =
            if (isTotalDueSelected()) detailsResponse.newPAInfo?.totalDuePADetails
            else detailsResponse.newPAInfo?.pastDuePADetails

        val maxInstallmentCount = installmentDetails?.maxInstallments ?: 1
        val installmentCounts = mutableListOf<String>()

        for (i in 1..maxInstallmentCount) {
            installmentCounts.add(
                requireContext().resources.getQuantityString(
                    R.plurals.pa_payments,
                    i,
                    i
                )
            )
        }

        // If there's only 1 payment option, show static label
        if (installmentCounts.size == 1) {
            binding.readonlyInstallmentNumberGroup.show()
            binding.installmentNumberLayout.remove()
            binding.readonlyInstallmentNumber.text =
                requireContext().resources.getQuantityString(
                    R.plurals.pa_payments,
                    1,
                    1
                )
        } else {
            binding.readonlyInstallmentNumberGroup.remove()
            binding.installmentNumberLayout.show()

            val autoCompleteTextView = binding.installmentDropdown

            // Default to the current number of installments
            selectedInstallmentIndex = paInfo.installments.size - 1
            // Passing false sets the text without filtering the dropdown list down to that entry.
            autoCompleteTextView.setText(installmentCounts[selectedInstallmentIndex], false)

            val arrayAdapter = ArrayAdapter(
                requireContext(),
                R.layout.list_item_pa_payments_dropdown,
                installmentCounts
            )

            autoCompleteTextView.apply {
                // Set adapter
                setAdapter(arrayAdapter)

                // Hide keyboard when dropdown gains focus
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        hideKeyboard()
                    }
                }

                // Handle selection from the dropdown
                setOnItemClickListener { _, _, position, _ ->
                    if (position != selectedInstallmentIndex) {
                        selectedInstallmentIndex = position
                        // The position is converted to a count. Picking the current count again
                        // causes no rebuild.
                        recalculateInstallments(position + 1)
                    }
                }
            }
        }
    }

    /**
     * Uses the focused view's window token. When nothing has focus, nothing happens.
     */
    private fun hideKeyboard() {
        activity?.currentFocus?.let { focusedView ->
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    /**
     * Recalculate installments based on the selected number.
     */
    private fun recalculateInstallments(numInstallments: Int) {
        detailsResponse.newPAInfo?.let { newPAInfo ->
            paInfo.installments = installmentCreator.createInstallments(
                isPastDue = !isTotalDueSelected(),
                amountDue = getCurrentDueAmount(),
                maxInstallments = numInstallments,
                startDate = newPAInfo.startDate.toLocalDate(),
                nextBillDueDate = detailsResponse.paymentInfo.nextBillDueDate.toLocalDate(),
                firstInstallmentMaxDays = newPAInfo.maxDaysFirstInstallment - 1,
                maxInstallmentInterval = newPAInfo.maxInstallmentInterval
            )
            sharedViewModel.updateEditPAInfo(paInfo)
        }
    }

    /**
     * Rebuild installments when the due type changes
     */
    private fun rebuildInstallmentsForDueType() {
        // switching due type resets the installment count to the default for that due type
        activity?.currentFocus?.clearFocus()
        hideKeyboard()
        detailsResponse.newPAInfo?.let { newPAInfo ->
            val installmentDetails = when (dueType) {
                TOTAL_DUE -> newPAInfo.totalDuePADetails
                PAST_DUE -> newPAInfo.pastDuePADetails
            }

            installmentDetails?.let { details ->
                paInfo.installments = installmentCreator.createInstallments(
                    isPastDue = !isTotalDueSelected(),
                    amountDue = getCurrentDueAmount(),
                    maxInstallments = details.defaultInstallments,
                    startDate = newPAInfo.startDate.toLocalDate(),
                    nextBillDueDate = detailsResponse.paymentInfo.nextBillDueDate.toLocalDate(),
                    firstInstallmentMaxDays = newPAInfo.maxDaysFirstInstallment - 1,
                    maxInstallmentInterval = newPAInfo.maxInstallmentInterval
                )
                paInfo.paymentArrangementDueType = dueType
                sharedViewModel.updateEditPAInfo(paInfo)
            }
        }
    }

    /**
     * Build installments data and set it in adapter
     */
    private fun buildInstallmentList() {
        val data = mutableListOf<ListAdapterItem>()
        val uiInstallments = paInfo.installments.mapIndexed { index, (installmentAmount, installmentDate) ->
            val installmentNumber = index + 1
            // The first row's minimum is the selected type's minDueForFirstInstallment, or zero if
            // it is missing. Every row's maximum and amountDue equal the whole current due amount.
            // Values go through their string form before becoming BigDecimal.
            val (minInstallmentAmount, maxInstallmentAmount) = if (index == 0) {
                // first installment
                val minAmount =
                    if (isTotalDueSelected()) detailsResponse.newPAInfo?.totalDuePADetails?.let { BigDecimal(it.minDueForFirstInstallment.toString()) } ?: BigDecimal.ZERO
                    else detailsResponse.newPAInfo?.pastDuePADetails?.let { BigDecimal(it.minDueForFirstInstallment.toString()) } ?: BigDecimal.ZERO
                minAmount to getCurrentDueAmount()
            } else {
                // subsequent installments
                val minAmount =
                    detailsResponse.newPAInfo?.let { BigDecimal(it.minAmountForEachSubsequentInstallment.toString()) } ?: BigDecimal.ZERO
                val maxAmount = getCurrentDueAmount()
                minAmount to maxAmount
            }
            // The range is derived from the previous pair in paInfo, not from the adapter rows.
            // Unsaved date edits in the adapter are therefore not reflected here.
            val (minInstallmentDate, maxInstallmentDate) = computeInstallmentDateRange(
                index,
                paInfo.installments
            )
            EditInstallment(
                installmentNumber = installmentNumber,
                installmentDate = installmentDate,
                minInstallmentDate = minInstallmentDate,
                maxInstallmentDate = maxInstallmentDate,
                installmentAmount = installmentAmount,
                dateChangedText = "",
                minInstallmentAmount = minInstallmentAmount,
                installmentAmountError = "",
                amountDue = maxInstallmentAmount,
                accessibilityPrefix = getString(R.string.pa_payment) + " ${installmentNumber}",
                lastAmountChangedText = "",
                // The last installment is read-only: it takes whatever the others leave.
                isAmountEditable = index < (paInfo.installments.size - 1),
                editDateNavigateAction = KAction0 {
                    // The lambda captures the row's index, which is later used to find the row
                    // among the adapter's EditInstallment items.
                    openInstallmentDatePicker(index)
                },
                updateButtonActivateAction = KAction0 {
                    // Called by the row when its input changes, so the button follows the
                    // adapter's overall validity.
                    binding.updateButton.isEnabled =
                        installmentsAdapter.areInstallmentsValid // true means valid
                }
            )
        }

        // An empty schedule produces no total row and clears the adapter.
        if (uiInstallments.isNotEmpty()) {
            data.addAll(uiInstallments)
            // Create total item
            data.add(
                ScheduledPaymentTotal(
                    Money.dollars(getCurrentDueAmount()).toString()
                )
            )
        }

        installmentsAdapter.setData(data)
    }

    /**
     * Prepares the date screen for one row and saves the current rows, so they can be restored
     * when this screen is shown again.
     */
    private fun openInstallmentDatePicker(index: Int) {
        detailsResponse.newPAInfo?.let {newPAInfo->
            val installments = installmentsAdapter.getData().filterIsInstance<EditInstallment>()
            val installment = installments[index]
            // The balance passed on is the total due when it is positive, otherwise the past due,
            // whichever type is selected.
            val selectedBalance = if (detailsResponse.paymentInfo.totalDueBalance > 0.0f)
                detailsResponse.paymentInfo.totalDueBalance
            else detailsResponse.paymentInfo.pastDueBalance

            val installmentInfo =
                InstallmentDateInfo(
                    installmentNumber = installment.installmentNumber,
                    billDueDate = detailsResponse.paymentInfo.billDueDate.toLocalDate()
                        ?: LocalDate.now(),
                    billDueAmount = selectedBalance.toBigDecimal(),
                    currentInstallmentDate = installment.installmentDate,
                    minInstallmentDate = installment.minInstallmentDate,
                    maxInstallmentDate = installment.maxInstallmentDate,
                    otherInstallmentDates = installmentsAdapter.getData().filterIsInstance<EditInstallment>()
                        .filterNot{ it == installment}
                        .map { Pair(it.installmentNumber, it.installmentDate) }
                )
            activity?.currentFocus?.clearFocus()
            // The row list is saved before the date info is set and before navigating, so the
            // editInstallmentListItems observer can restore it.
            sharedViewModel.updateEditInstallmentListItems(installmentsAdapter.getData().toList())
            sharedViewModel.setInstallmentDateInfo(installmentInfo)
            findNavController().navigate(
                PAEditFragmentDirections.actionPAEditFragmentToPASelectDateFragment()
            )
        }
    }

    /**
     * For the first row, the window starts at newPAInfo.startDate and spans
     * maxDaysFirstInstallment days inclusive. For example, a start day S with 15 allowed days
     * gives S to S+14. For a later row with previous date P and an interval of 30, the window is
     * P+1 to P+30.
     */
    private fun computeInstallmentDateRange(
        index: Int,
        installments: List<Pair<BigDecimal?, LocalDate>>
    ): Pair<LocalDate, LocalDate> {

        // Tomorrow is used for both bounds when newPAInfo is missing, and as the start when
        // startDate cannot be converted.
        val defaultDate = LocalDate.now().plusDays(1)

        val newPAInfo = detailsResponse.newPAInfo ?: return defaultDate to defaultDate

        // Compute date range based on newPAInfo for the first and the subsequent installments
        var minInstallmentDate: LocalDate
        var maxInstallmentDate: LocalDate

        if (index == 0) {
            minInstallmentDate = newPAInfo.startDate.toLocalDate() ?: defaultDate
            maxInstallmentDate =
                minInstallmentDate.plusDays(newPAInfo.maxDaysFirstInstallment.minus(1).toLong())
        } else {
            val prevInstallmentDate = installments[index - 1].second
            minInstallmentDate = prevInstallmentDate.plusDays(1)
            maxInstallmentDate =
                prevInstallmentDate.plusDays(newPAInfo.maxInstallmentInterval.toLong())
        }

        // Do additional logic if this is past due payment arrangement
        if (!isTotalDueSelected()) {
            // Check if min installment date is after the next bill due date
            detailsResponse.paymentInfo.nextBillDueDate.toLocalDate()?.let { nextBillDate ->
                if (minInstallmentDate.isAfter(nextBillDate)) {
                    // Reset min and max date
                    minInstallmentDate = nextBillDate
                    maxInstallmentDate = nextBillDate
                }
                // Check if max installment date is after the next bill due date
                else if (maxInstallmentDate.isAfter(nextBillDate)) {
                    // Reset max date
                    maxInstallmentDate = nextBillDate
                }
            }
        }

        return minInstallmentDate to maxInstallmentDate

    }

    /**
     * Selects the balance that matches dueType and converts it through its string form into
     * BigDecimal.
     */
    private fun getCurrentDueAmount(): BigDecimal {
        return when (dueType) {
            TOTAL_DUE -> BigDecimal(detailsResponse.paymentInfo.totalDueBalance.toString())
            PAST_DUE -> BigDecimal(detailsResponse.paymentInfo.pastDueBalance.toString())
        }
    }
}
