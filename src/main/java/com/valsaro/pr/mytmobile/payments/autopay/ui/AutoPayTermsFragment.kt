/*
 * Shows the Auto Pay program terms as HTML-formatted, scrollable text inside a host that
 * implements IAutoPayActivity. newInstance stores the setup-or-manage flag in the arguments, and
 * isSetupFlow reads it back to choose the analytics page id. onViewCreated then fills in the text
 * and sets up the host's toolbar.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.cardengine.datarepository.R as CardEngineR
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView
import com.valsaro.pr.mytmobile.databinding.AutoPayTermsFragmentBinding

/** This fragment displays Auto Pay Program Terms */
class AutoPayTermsFragment : BaseAutoPayFragment() {
    private lateinit var binding: AutoPayTermsFragmentBinding

    /**
     * Setup and manage flows report different page ids. When there are no arguments, isSetupFlow
     * is false, so the manage id is used.
     */
    override fun getPageId(): String =
        getString(
            if (isSetupFlow) R.string.page_id_auto_pay_setup_terms else R.string.page_id_auto_pay_manage_terms
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AutoPayTermsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTermsText()
        setupToolbar()
    }

    fun setupToolbar() {
        iAutoPayActivity.apply {
            setToolbarTitle(getString(R.string.auto_pay_title_terms))
            setToolbarSubTitle(null)
            // The back icon reports the same page id that the page view analytics use.
            setToolbarBackIconAnalyticsPageId(getPageId())
            setToolbarBackIcon(CardEngineR.drawable.ic_arrow_back_black)
            setToolbarBackIconListener { iAutoPayActivity.goBack() }
            showToolbar()
        }
    }

    fun setupTermsText() {
        with<AnalyticsHTMLTextView, Unit>(binding.text) {
            // The terms string is set first and converted afterwards, so the conversion works on
            // the string just loaded.
            setText(R.string.auto_pay_terms_text)
            convertTextToHTML()
            // ScrollingMovementMethod lets the text view scroll its own content when the terms are
            // taller than the view.
            movementMethod = ScrollingMovementMethod()
        }
    }

    companion object {
        /** Create new instance of AutoPayTermsFragment  */
        fun newInstance(isSetupFlow: Boolean): AutoPayTermsFragment {
            // The flag is stored in the arguments Bundle rather than a field, so it survives the
            // system recreating the fragment.
            val args = Bundle().apply { putBoolean(KEY_IS_SETUP_FLOW, isSetupFlow) }
            TmoLog.d("<AutoPay> Initializing AutoPayTermsFragment. isSetupFlow: $isSetupFlow")
            return AutoPayTermsFragment().apply { arguments = args }
        }
    }
}
