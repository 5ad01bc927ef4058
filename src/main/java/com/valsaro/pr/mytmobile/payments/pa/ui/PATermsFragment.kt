/*
 * Shows the PA terms screen. It inflates its view binding, sets the toolbar title and back-arrow
 * icon tagged with this page's id, and renders the terms text as formatted HTML.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.cardengine.R as CardEngineR
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentPaTermsBinding
import com.valsaro.pr.mytmobile.extensions.toHtmlText

class PATermsFragment : PABaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view has been created.
     */
    private lateinit var binding: FragmentPaTermsBinding

    override val pageId: String
        get() = getString(R.string.pa_terms_page_id)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPaTermsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.pa_terms_title)
        setupToolbar(title, CardEngineR.drawable.ic_arrow_back_black, pageId)
        // The terms resource goes through toHtmlText so that its markup shows as styled text
        // rather than raw tags.
        binding.tvTermsConditions.text = getString(R.string.pa_terms_and_conditions).toHtmlText()
    }
}
