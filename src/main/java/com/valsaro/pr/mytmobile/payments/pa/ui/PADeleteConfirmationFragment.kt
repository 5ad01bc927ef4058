/*
 * Shows a confirmation screen whose tidbit message and action button are chosen from values held
 * in an activity-scoped shared view model. onViewCreated reports a page-track event, wires the
 * buttons, then observes deletePaData. Each emission recomputes the tidbit through
 * deleteConfirmationInfo, which hands its choice to updateTidbit. Date strings in yyyy-MM-dd form
 * are parsed to LocalDate and compared as UTC start-of-day epoch millis, with -1 marking a missing
 * or unparseable date.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentPaDeleteConfirmationBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPLaunchMode
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PaDeleteData
import com.valsaro.pr.mytmobile.utils.Money
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

class PADeleteConfirmationFragment : PABaseFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPaDeleteConfirmationBinding

    private val sharedData by sharedViewModel<PASharedDataViewModel>()

    private val analytics by inject<PAAnalytics>()

    override val pageId: String get() = getString(R.string.pa_delete_confirmation_page_id)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPaDeleteConfirmationBinding.inflate(inflater)
        return binding.root
    }

    // region lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.reportDeletePAConfirmationTrackPage()
        setupUI()
        observeData()
    }

    private fun observeData() {
        // Runs on every emission while the view lifecycle is active; a null emission throws at the
        // `!!`.
        sharedData.deletePaData.observe(viewLifecycleOwner) { deletePaData ->
            binding.setupArrangementButton.showOrRemoveIf { deletePaData!!.isEligibleForPA }
            deleteConfirmationInfo(deletePaData!!)
        }
    }

    // endregion

    // region behaviors

    private fun deleteConfirmationInfo(deletePaData: PaDeleteData) {
        var showAction: Boolean
        var actionText: String
        var onClick: () -> Unit
        var formattedDateString: String

        // The arrangement due date is the day before the autopay charge date, so a charge on the
        // 10th gives the 9th.
        val arrangementDueDate = sharedData.getAutoPayChargeDate()?.let { dateStr ->
            parseLocalDate(dateStr)
        }?.minusDays(1)
        val billDueDate = sharedData.getBillDueDate()?.let { dateStr ->
            parseLocalDate(dateStr)
        }

        // convert dates to longs to compare values
        val arrangementDueDateLong = arrangementDueDate?.let {
            // All three values are taken at UTC start of day, so comparisons work on whole days
            // and not on time of day.
            arrangementDueDate.atStartOfDay().toInstant(ZoneOffset.UTC)
                .toEpochMilli()
        } ?: -1L
        val billDueDateLong = billDueDate?.let {
            billDueDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
        } ?: -1L
        val currentDateLong =
            LocalDate.now().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

        // These defaults apply when autopay is not on hold: the OTP action is shown only if the
        // user is eligible and the OTP message is not blank.
        showAction = deletePaData.isEligibleForOtp && deletePaData.otpMessage.isNotBlank()
        formattedDateString = deletePaData.otpMessage
        actionText = getString(R.string.pa_delete_confirm_otp_action)
        onClick = { openOtpAndFinish() }
        if (sharedData.getAutoPayOnHoldInd()) {
            // Past due only when the bill due date parsed and today is strictly after it; on the
            // due date itself this branch is skipped.
            if (billDueDateLong > -1 && currentDateLong > billDueDateLong) {
                showAction = deletePaData.isEligibleForOtp
                formattedDateString = String.format(
                    getString(
                        R.string.pa_delete_confirm_past_due
                    ), Money.dollars(sharedData.getPastDueBalance()?.toBigDecimal()).toString()
                )
            } else if (arrangementDueDateLong > -1 && currentDateLong < arrangementDueDateLong) {
                // With a charge on the 10th, this branch runs through the 8th; from the 9th on,
                // control falls to the else branch.
                showAction = sharedData.getAutoPayIndicator()
                onClick = { openAutoPayAndFinish() }
                actionText = getString(R.string.pa_delete_confirm_autopay_action)
                formattedDateString = String.format(
                    getString(R.string.pa_delete_confirm_not_past_due_autopay),
                    Money.dollars(sharedData.getTotalDueBalance()?.toBigDecimal()).toString(),
                    formatDisplayDate(sharedData.getAutoPayChargeDate()),
                )
            } else {
                // Covers today equal to or past the arrangement date, or dates that are missing;
                // the OTP action text and click handler from the defaults stay in place.
                showAction = deletePaData.isEligibleForOtp
                formattedDateString = String.format(
                    getString(
                        R.string.pa_delete_confirm_not_past_due_otp
                    ),
                    Money.dollars(sharedData.getTotalDueBalance()?.toBigDecimal()).toString(),
                    formatDisplayDate(sharedData.getBillDueDate())
                )
            }
        }
        updateTidbit(showAction, formattedDateString, actionText, onClick)
    }

    /**
     * If the fragment is detached, no activity is launched but finish still runs.
     */
    private fun openOtpAndFinish() {
        activity?.let {
            OTPActivity.show(it, OTPLaunchMode.REGULAR)
        }
        finish()
    }

    private fun openAutoPayAndFinish() {
        activity?.let {
            AutoPayActivity.show(it)
        }
        finish()
    }

    /**
     * Returns an empty string for null, empty or unparseable input. A null from parseLocalDate
     * makes format throw, and the catch below turns that into an empty string. The month
     * abbreviation follows the default locale.
     */
    private fun formatDisplayDate(dateTimeStr: String?): String {
        return try {
            dateTimeStr?.let {
                if (it.isNotEmpty()) {
                    DateTimeFormatter.ofPattern("MMM. dd").format(parseLocalDate(dateTimeStr))
                } else ""
            } ?: ""
        } catch (e: Exception) {
            TmoLog.e(
                "parseToDisplayDate. error converting string: $dateTimeStr to date MMM. dd format  ${e.message}",
                e
            )
            ""
        }
    }

    /**
     * Accepts only the yyyy-MM-dd shape. Any other text is logged and yields null, which the
     * callers treat as an absent date.
     */
    private fun parseLocalDate(dateStr: String?): LocalDate? {
        return try {
            dateStr?.let {
                if (it.isNotEmpty()) {
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
                    LocalDate.parse(dateStr, formatter)
                } else null
            }
        } catch (e: Exception) {
            TmoLog.e(
                "parseToLocalDate. error converting string: $dateStr to date yyyy-MM-dd format ${e.message}",
                e
            )
            null
        }
    }

    private fun setupUI() {
        binding.doneButton.setSingleOnClickListener { finish() }
        binding.setupArrangementButton.setSingleOnClickListener { finishAndRestart() }
        // Opens OTP in regular mode and finishes, the same as openOtpAndFinish; updateTidbit later
        // sets a handler from the chosen branch.
        binding.makePaymentTidbit.setActionOnClickListener {
            activity?.let {
                OTPActivity.show(it, OTPLaunchMode.REGULAR)
            }
            finish()
        }
    }

    private fun updateTidbit(
        showAction: Boolean,
        formattedDateString: String?,
        actionText: String?,
        onClick: () -> Unit,
    ) {
        val tidbit = binding.makePaymentTidbit
        tidbit.setAction(actionText)
        tidbit.setActionOnClickListener { onClick() }
        tidbit.showOrRemoveIf { showAction }
        // The message is set even when the tidbit is removed, so it is already current if a later
        // emission shows it again.
        tidbit.setMessage(formattedDateString, false)
    }
    // endregion
}
