/*
 * Shows the receipt after a successful guest payment and lets the user toggle the details or
 * leave. onCreateView assigns binding; onViewCreated then runs setupViews, which hides the shared
 * toolbar, fills every label from the view model's success data and wires the buttons. The Done
 * button and the physical back key both call finish, and backArrowDestination is null.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentGuestpayTmoSuccessBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils

public class GuestPayTMOSuccessFragment : GuestPayBaseFragment() {

    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException, so
     * every view method depends on the lifecycle order.
     */
    lateinit var binding: FragmentGuestpayTmoSuccessBinding

    override val pageId: String
        get() = getString(R.string.page_id_guest_success)

    override val backArrowDestination: String?
        get() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGuestpayTmoSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun onPhysicalBackPressed() {
        finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        setOnPhysicalBackPressedListener { onPhysicalBackPressed() }
    }

    fun setupViews() {
        iGuestPayController.hideToolbar()

        populateDetails()

        binding.buttonDone.setOnClickListener { finish() }
        binding.detailsShowHideLayout.setOnClickListener { showHideDetails() }
    }

    fun populateDetails() {
        val successData = viewModel.getPaymentSuccessData()

        binding.valueReference.text = successData.reference

        // The visible text keeps the raw reference, and only the content description gets the
        // separateDigits form. The string template turns a null reference into the text "null".
        val reference = TMOPaymentUtils.separateDigits("${successData.reference}")
        binding.valueReference.contentDescription = reference

        binding.valueAmount.text = successData.amount

        binding.valueDate.text = successData.date

        // Exactly one of the phone and account rows survives. A null or empty phone shows the
        // account and removes the phone row; otherwise the US-formatted phone shows and the
        // account row is removed.
        if (successData.phone.isNullOrEmpty()) {
            binding.valueAccount.text = successData.account

            binding.rowPhone.remove()
        } else {
            binding.valuePhone.text = PhoneNumberUtils.formatNumber(successData.phone, "US")

            binding.rowAccount.remove()
        }

        binding.valueName.text = successData.name

        // For example, card type VISA with last four 1234 gives "VISA ****1234". A null card type
        // or null last four prints as "null".
        val method = String.format(
            "%s ****%s",
            "${successData.cardType}",
            successData.last4CardNumber
        )
        binding.valueMethod.text = method

        val paymentCardTypeA11yTextResId = TMOPaymentUtils.getCardTypeA11Text("${successData.cardType}")
        val separatedDigits = TMOPaymentUtils.separateDigits("${successData.last4CardNumber}")
        // The accessible description combines the card type's a11y string resource with the
        // separated last four digits, instead of reading the masked text aloud.
        binding.valueMethod.contentDescription =
            getString(
                R.string.guest_pay_card_ending_in,
                getString(paymentCardTypeA11yTextResId),
                separatedDigits
            )

        // When the email is null or empty its row is removed entirely, rather than shown blank.
        if (successData.email.isNullOrEmpty()) {
            binding.rowEmail.remove()
        } else {
            binding.valueEmail.text = successData.email
        }
    }

    fun showHideDetails() {
        // The current visibility decides everything that follows. When the details are open, the
        // label switches to "show", the chevron points down and the scroll view is removed; when
        // they are closed, the reverse happens.
        val isVisible = binding.scrollView.visibility == View.VISIBLE

        binding.detailsShowHideLabel.setText(
            if (isVisible) {
                R.string.auto_pay_on_confirmation_show
            } else {
                R.string.auto_pay_on_confirmation_hide
            }
        )
        binding.detailsShowHideChevron.setImageResource(
            if (isVisible) {
                R.drawable.down_chevron
            } else {
                R.drawable.up_chevron
            }
        )

        binding.scrollView.showOrRemoveIf { !isVisible }
    }
}
