/*
 * Shows the data-pass-not-available screen, which is a dead end. The home button and a physical
 * back press both just close the flow, and a page view is reported once the view is set up.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentIdpNotAvailableBinding
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPApiType

class IDPNotAvailableFragment: IDPBaseFragment() {

    lateinit var binding: FragmentIdpNotAvailableBinding

    override fun getPageId(): String = getString(R.string.page_id_data_pass_not_available)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIdpNotAvailableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both exits go through close(), so leaving this screen by the button or by the back press
        // behaves the same way.
        binding.home.setSingleOnClickListener {
            close()
        }
        setOnPhysicalBackPressedListener {
            close()
        }
        reportPageView()
    }

    /**
     * Unlike the landing and success screens, this report passes no self-service map, so it marks
     * neither a start nor a completion.
     */
    fun reportPageView() = asyncFusionReporter.reportPage(
        R.string.fusion_name_idp_not_available,
        R.string.fusion_channel_name_idp,
        R.string.fusion_sub_section_name_idp,
        R.string.fusion_page_name_idp_not_available,
        R.string.fusion_page_type_native
    )

    override fun retry(apiType: IDPApiType) {
    }
}
