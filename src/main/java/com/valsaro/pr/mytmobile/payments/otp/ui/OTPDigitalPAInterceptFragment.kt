/*
 * Shows the digital payment-arrangement intercept screen with the amount supplied by the host
 * activity. Continuing opens the OTP landing flow, while both the go-back button and the system
 * back close the flow through close(false).
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentOtpPastDueInterceptBinding
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener

class OTPDigitalPAInterceptFragment : OTPBaseFragment() {

    override val pageId: String
        get() = getString(R.string.page_id_otp_digital_pa_intercept)

    lateinit var binding: FragmentOtpPastDueInterceptBinding

    private fun onBackButtonClicked(v: View) {
        onPhysicalBackPressed()
    }

    private fun onContinueButtonClicked(v: View) {
        iotpActivity.openLanding()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs after super.onAttach, so iotpActivity is already assigned here; the toolbar is
        // hidden while this screen is attached.
        iotpActivity.apply {
            hideToolbar()
            setToolbarBackIcon(0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here and read in initializeUI, so initializeUI must run only
        // after onCreateView.
        binding = FragmentOtpPastDueInterceptBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    fun onPhysicalBackPressed() {
        iotpActivity.close(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeUI()
    }

    fun initializeUI() {
        binding.apply {
            buttonGoBack.setOnClickListener { onBackButtonClicked(it) }
            okButtonContinue.setOnClickListener { onContinueButtonClicked(it) }
            // The amount text is taken as the host activity returns it.
            pastDueAmount.text = iotpActivity.getDigitalPaAmount()
        }

        // Routes the system back press to the same close path as the go-back button.
        setOnPhysicalBackPressedListener { onPhysicalBackPressed() }
    }
}
