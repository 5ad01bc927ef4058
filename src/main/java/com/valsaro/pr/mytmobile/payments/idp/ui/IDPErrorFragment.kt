/*
 * Shows the IDP error screen. The close button and the physical back press both close the whole
 * host activity, and the not-available page is reported to the Fusion reporter each time the view
 * is created. Page-view analytics and Pririmex evaluation come from the base class, keyed by the
 * data-pass error page id.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.PaymentsErrorFragmentBinding
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPApiType

class IDPErrorFragment : IDPBaseFragment() {

    /**
     * Assigned in onCreateView and read in initializeUI, so any access before onCreateView throws.
     */
    private lateinit var paymentsErrorFragmentBinding: PaymentsErrorFragmentBinding

    /**
     * Left empty because retry is reached only through handleErrorEvent, which this screen never
     * calls.
     */
    override fun retry(apiType: IDPApiType) {}

    override fun getPageId(): String {
        return getString(R.string.page_id_data_pass_error)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        paymentsErrorFragmentBinding = PaymentsErrorFragmentBinding.inflate(inflater, container, false)
        return paymentsErrorFragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI is wired before the page is reported, after the base class has started Pririmex
        // evaluation.
        initializeUI()
        reportPageNotAvailable()
    }

    private fun initializeUI() {
        paymentsErrorFragmentBinding.buttonClose.setOnClickListener { onPhysicalBackPressed() }
        // If analyticAttrs is null, the page id is simply not attached to the button.
        paymentsErrorFragmentBinding.buttonClose.analyticAttrs?.pageId = getPageId()
        // The back press goes through the same path as the button, so it finishes the activity
        // with the slide-down animation rather than popping one nav entry.
        setOnPhysicalBackPressedListener { onPhysicalBackPressed() }
    }

    fun onPhysicalBackPressed() {
        close()
    }

    /**
     * Runs on every onViewCreated, so a recreated view reports the page again.
     */
    private fun reportPageNotAvailable() {
        // Reported with the not-available page's names, since the error screen usually ends the
        // flow right away.
        asyncFusionReporter.reportPage(name = R.string.fusion_name_idp_not_available,
            channel = R.string.fusion_channel_name_idp,
            subSection = R.string.fusion_sub_section_name_idp,
            pageName = R.string.fusion_page_name_idp_not_available,
            pageType = R.string.fusion_page_type_native
        )
    }
}
