/*
 * Shows the one-time payment terms and conditions. When the view is created, it records the terms
 * page in analytics and fills the text from the injected payment config. It then sets up the host
 * activity's toolbar with a title, a back arrow that calls moveBack and a background color.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentOtpTermsBinding
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPFusionAnalytics
import com.valsaro.pr.mytmobile.payments.otp.config.OneTimePaymentConfig

import org.koin.android.ext.android.inject

class OTPTermsFragment : OTPBaseFragment() {

    private lateinit var binding: FragmentOtpTermsBinding

    override val pageId: String
        get() = getString(R.string.page_id_otp_terms)

    /**
     * Both dependencies are resolved through Koin on first use.
     */
    private val fusionAnalytics by inject<OTPFusionAnalytics>()
    private val oneTimePaymentConfig by inject<OneTimePaymentConfig>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOtpTermsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fusionAnalytics.trackTermsAndConditionsPage()

        populateTerms()
        setupToolbar()
    }

    fun populateTerms() {
        // requireContext throws if the fragment is detached; it is only called from onViewCreated
        // here, where a context exists.
        binding.paymentTerms.text = oneTimePaymentConfig.getOneTimePaymentTermsAndConditionsString(requireContext())
    }

    fun setupToolbar() {
        // Every toolbar call runs against the host activity, so these settings outlast this
        // fragment until another screen changes them.
        with(iotpActivity) {
            setToolbarTitle(getString(R.string.payments_terms_title))
            setToolbarBackIconAnalyticsPageId(null)
            setToolbarBackIcon(com.valsaro.cardengine.R.drawable.ic_arrow_back_black)
            setToolbarBackIconListener {
                moveBack()
            }
            setToolbarBackground(com.valsaro.pr.androidcommon.ui.R.color.tmo_primary_background)
        }
    }
}
