/*
 * Confirmation screen of the data-pass flow. After the view is created, it wires the OK button and
 * the physical back press to close(), starts the success animation in the background image, and
 * reports a page view that marks the self-service flow as complete. initializeUI reads the
 * binding, so it must run after onCreateView.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.utils.UIUtils
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import com.valsaro.pr.mytmobile.databinding.FragmentIdpSuccessBinding
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPApiType

class IDPSuccessFragment: IDPBaseFragment(){

    lateinit var binding: FragmentIdpSuccessBinding
    override fun getPageId(): String = getString(R.string.page_id_data_pass_success)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIdpSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeUI()
        reportPageView()
    }

    override fun retry(apiType: IDPApiType) {
    }

    /**
     * Takes a View so that it can be passed as a function reference to setOnClickListener; the
     * view itself is ignored.
     */
    private fun onCloseButtonClick(view: View) {
        close()
    }

    fun initializeUI() {
        binding.okButtonClose.setOnClickListener(::onCloseButtonClick)
        UIUtils.playGifWithNoLoop(binding.backgroundImage, R.drawable.native_bill_success_animation)
        setOnPhysicalBackPressedListener {
            close()
        }
    }

    /**
     * SELF_SERVICE_COMPLETE set to 1 pairs with the SELF_SERVICE_START value that the more-passes
     * screen reports under the same self-service name.
     */
    fun reportPageView() = asyncFusionReporter.reportPage(
        R.string.fusion_name_idp_confirmation,
        R.string.fusion_channel_name_idp,
        R.string.fusion_sub_section_name_idp,
        R.string.fusion_page_name_idp_confirmation,
        R.string.fusion_page_type_native,
        mapOf(
            FusionParam.SELF_SERVICE_NAME.keyName to getString(R.string.fusion_selfservicename_idp),
            FusionParam.SELF_SERVICE_COMPLETE.keyName to 1
        )
    )
}
