/*
 * Shows the carrier's terms and conditions in a WebView, choosing the Spanish or the default site
 * from the locale. Back navigation is layered. A physical back press first steps back through the
 * WebView's own history and leaves the screen only once there is none. The dismiss button leaves
 * at once through moveBack(). The page view is reported after the UI is wired and the page load
 * has started.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentIdpTermsBinding
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPApiType
import java.util.Locale

class IDPTermsFragment: IDPBaseFragment() {

    lateinit var binding: FragmentIdpTermsBinding
    override fun getPageId(): String = getString(R.string.page_id_data_pass_terms_conditions)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIdpTermsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The back handler is set in onStart rather than in onViewCreated, so it is registered again
     * each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        setOnPhysicalBackPressedListener {
            onPhysicalBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeUI()
        loadTermsUrl()
        reportPageView()
    }

    override fun retry(apiType: IDPApiType) {
    }

    private fun onDismissButtonClick(view: View) {
        moveBack()
    }

    fun initializeUI() {
        binding.dismissTerms.setOnClickListener(::onDismissButtonClick)
        // With a WebViewClient set, links tapped in the terms page load inside this WebView
        // instead of being handed to another app. This keeps canGoBack() meaningful for the back
        // handler.
        binding.webview.webViewClient = WebViewClient()
    }

    fun onPhysicalBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        }
        else {
            moveBack()
        }
    }

    /**
     * Uses Locale.getDefault(), the process default, not the locale of the app's resource
     * configuration.
     */
    fun loadTermsUrl() {
        val localeInfo = Locale.getDefault()
        binding.webview.loadUrl(
            if (localeInfo.isSpanish)
                "https://es.carrier.example/responsibility/legal/terms-and-conditions?lprfr=app"
            else
                "https://www.carrier.example/responsibility/legal/terms-and-conditions?lprfr=app"
        )
    }

    fun reportPageView() = asyncFusionReporter.reportPage(
        R.string.fusion_name_idp_terms_and_conditions,
        R.string.fusion_channel_name_idp,
        R.string.fusion_sub_section_name_idp,
        R.string.fusion_page_name_idp_terms_and_conditions,
        R.string.fusion_page_type_native
    )
}
