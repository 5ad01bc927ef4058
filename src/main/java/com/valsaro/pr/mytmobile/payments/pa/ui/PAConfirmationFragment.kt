/*
 * Shows the confirmation screen at the end of the payment arrangement flow. It fills a
 * scheduled-payments list, a collapsible payment-details list and a set of conditional tidbits
 * from a view model shared with the flow's other screens. onViewCreated sets up the lists and
 * buttons, attaches both observers, and only then calls confirmationDetails() on the view model.
 * Done finishes the flow, while the manage button restarts it from a coroutine.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentPaConfirmationScreenBinding
import androidx.core.view.isVisible
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.PAPaymentDetailsAdapter
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.PAScheduledPaymentsAdapter
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PAConfirmationDetails
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PAConfirmationFragment : PABaseFragment() {

    private lateinit var binding: FragmentPaConfirmationScreenBinding
    private val scheduledPaymentsAdapter = PAScheduledPaymentsAdapter()
    private val paymentDetailsAdapter = PAPaymentDetailsAdapter()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the fragment sees the same
     * instance and data as the earlier screens of the flow.
     */
    private val sharedDataViewModel by sharedViewModel<PASharedDataViewModel>()
    override val pageId: String get() = getString(R.string.pa_setup_confirmation_page_id)

    override fun configureRedaction(enable: Boolean) {
        // Only the payment-details list is handed to redaction, and it reads binding, so it must
        // not run before onCreateView has inflated it.
        quararaRedaction.setViewRedactionEnabled(binding.paymentsDetails, enable)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPaConfirmationScreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        observeData()
        // Runs after observeData, so whatever the view model publishes from this call reaches
        // observers that are already attached.
        sharedDataViewModel.confirmationDetails()
    }

    private fun setupUI() {
        updateLoader(false, false)
        hideToolbar()
        with(binding) {
            scheduledPayments.layoutManager = LinearLayoutManager(activity)
            scheduledPayments.adapter = scheduledPaymentsAdapter

            paymentsDetails.layoutManager = LinearLayoutManager(activity)
            paymentsDetails.adapter = paymentDetailsAdapter

            binding.doneButton.setSingleOnClickListener {
                finish()
            }
            binding.managePaButton.setSingleOnClickListener {
                // finishAndRestart needs a coroutine, and this launch is tied to the fragment's
                // lifecycle, so it is cancelled if the fragment is destroyed first.
                lifecycleScope.launch {
                    finishAndRestart(true)
                }
            }
            detailsShowHideLayout.setOnClickListener(::onDetailsShowHideClick)
        }
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        sharedDataViewModel.updateInstallments.observe(viewLifecycleOwner) {
            scheduledPaymentsAdapter.setData(it)
        }
        sharedDataViewModel.confirmationDetails.observe(viewLifecycleOwner) {
            populateConfirmationUI(it)
        }
    }

    private fun onDetailsShowHideClick(view: View) = togglePaymentDetails()

    private fun togglePaymentDetails() {
        // The list's current visibility is the only toggle state. For example, if the list is
        // shown, the chevron becomes the down image, the description switches to the show string,
        // and the list is removed.
        val isDetailsShown = binding.paymentsDetails.isVisible
        binding.detailsShowHideChevron.setImageResource(
            if (isDetailsShown) {
                R.drawable.down_chevron
            } else {
                R.drawable.up_chevron
            }
        )
        binding.detailsShowHideLayout.contentDescription = getString(
            if (isDetailsShown) R.string.otp_success_details_button_accessibility_show
            else R.string.otp_success_details_button_accessibility_hide
        )
        // The list switches to the opposite of the state read at the start of this method.
        binding.paymentsDetails.showOrRemoveIf { !isDetailsShown }
    }

    private fun populateConfirmationUI(confirmationDetails: PAConfirmationDetails) {
        with(binding) {
            confirmationTitleText.text = confirmationDetails.title
            scheduleDetailsText.text = confirmationDetails.subTitle
            autopayEnrollTidbit.showOrRemoveIf { confirmationDetails.shouldShowAutoPayTitbit }
            addPaymentTidbit.setMessage(confirmationDetails.addPaymentTidbitText)
            addPaymentTidbit.showOrRemoveIf { confirmationDetails.shouldShowAddPaymentTitbit }
            deletePaTidbit.showOrRemoveIf { confirmationDetails.shouldShowDeletePaTidbit }
            managePaButton.showOrRemoveIf { confirmationDetails.shouldShowManagePaButton }

            // A null list leaves the adapter's previous rows in place. Whether the details can be
            // opened depends only on shouldShowPaymentDetails below.
            confirmationDetails.paymentDetails?.let {
                paymentDetailsAdapter.setData(it)
            }
            divider.showOrRemoveIf { confirmationDetails.shouldShowPaymentDetails }
            detailsShowHideLayout.showOrRemoveIf { confirmationDetails.shouldShowPaymentDetails }

            // Only these two customer types add suspension tidbits. Each branch calls show and
            // never hides, so a tidbit stays visible through later emissions.
            when (confirmationDetails.customerType) {
                PaymentArrangementDetailsResponse.CustomerType.BUSINESS_SUSPENDED -> {
                    nonSedonaSuspendTidbit.show()
                    // The fee tidbit appears only when a fee string is present, so an empty fee
                    // shows just the suspension tidbit.
                    if (confirmationDetails.convenienceFee.isNotEmpty()) {
                        nonSedonaConvenienceFeeTidbit.setMessage(confirmationDetails.convenienceFee)
                        nonSedonaConvenienceFeeTidbit.show()
                    }
                }

                PaymentArrangementDetailsResponse.CustomerType.REGULAR_SUSPENDED -> {
                    sedonaSuspendTitbit.show()
                }

                else -> {
                    // no impl
                }
            }
        }
    }
}
