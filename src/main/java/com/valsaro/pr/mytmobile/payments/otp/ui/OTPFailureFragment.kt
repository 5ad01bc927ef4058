package com.valsaro.pr.mytmobile.payments.otp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.PaymentsErrorFragmentBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPFusionAnalytics
import org.koin.android.ext.android.inject

/**
 * Shows the payments error layout after an OTP API failure and records an analytics event each
 * time its view is created. Only the exit button is visible, and both it and the system back close
 * the flow with close(false).
 */
class OTPFailureFragment : OTPBaseFragment() {

    override val pageId: String
        get() = getString(R.string.page_id_otp_error)

    /**
     * Resolved lazily from Koin on first access, which happens in onViewCreated.
     */
    val fusionAnalytics: OTPFusionAnalytics by inject()

    lateinit var binding: PaymentsErrorFragmentBinding

    private fun onExitButtonClicked(v: View) {
        onPhysicalBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentsErrorFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    fun onPhysicalBackPressed() {
        iotpActivity.close(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fires each time the view is created, so recreating the view records the failure again.
        fusionAnalytics.trackApiFailureErrorPage()
        initializeUI()
    }

    fun initializeUI() {
        binding.apply {
            // Of the layout's two buttons, close is removed and exit is made visible and wired to
            // close the flow.
            buttonClose.remove()
            buttonExit.setOnClickListener { onExitButtonClicked(it) }
            buttonExit.show()
        }

        setOnPhysicalBackPressedListener { onPhysicalBackPressed() }
    }
}
