/*
 * Shows the guest-pay screen where the user picks a carrier (T-Mobile or Sprint) or goes to login.
 * onCreateView inflates the binding first, then onViewCreated wires the buttons and sets the
 * analytics destination, and onStart sets up the toolbar through the shared controller. Every
 * binding access depends on onCreateView having run first.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentGuestpayCarrierSelectionBinding
import com.valsaro.pr.mytmobile.payments.TMOPayments
import com.valsaro.pr.mytmobile.payments.guestpay.config.GuestPayPaymentConfig
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class GuestPayCarrierSelectionFragment : GuestPayBaseFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGuestpayCarrierSelectionBinding
    /**
     * Koin resolves this lazily on first access, which happens inside getAccountPageId.
     */
    private val paymentConfig: GuestPayPaymentConfig by inject()

    /**
     * Read from resources on every access, so the fragment must be attached to a context.
     */
    override val pageId: String
        get() = getString(R.string.page_id_guest_selection)

    override val backArrowDestination: String
        get() = getString(R.string.home_destination)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = FragmentGuestpayCarrierSelectionBinding.inflate(
            inflater,
            container,
            false,
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the toolbar is set up again when the user returns to this
        // screen.
        iGuestPayController.initializeToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        updateAnalyticsPageDestination()
    }

    @VisibleForTesting
    fun getAccountPageId(): String = getString(
        if (paymentConfig.isNative()) {
            R.string.page_id_guest_account
        } else {
            R.string.page_id_guest_pay_web
        },
    )

    @VisibleForTesting
    fun updateAnalyticsPageDestination() {
        // If analyticAttrs is null, the safe call skips this and no destination is set.
        binding.buttonTmobile.analyticAttrs?.pageDestination = getAccountPageId()
    }

    fun bindClickListeners() {
        binding.apply {
            buttonTmobile.setOnClickListener {
                TMOPayments.launchTmobileFlow(this@GuestPayCarrierSelectionFragment)
            }
            buttonSprint.setOnClickListener {
                TMOPayments.launchSprintFlow(this@GuestPayCarrierSelectionFragment)
            }
            actionLogin.setOnClickListener {
                // The controller decides between showing login and finishing.
                iGuestPayController.showLoginOrFinish()
            }
        }
    }
}
