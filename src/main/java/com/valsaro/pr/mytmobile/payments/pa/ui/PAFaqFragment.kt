/*
 * Shows the payment arrangement FAQ entries as a scrolling list under a toolbar with a back arrow.
 * The view is inflated into a binding. The list is then given a linear layout, spacing and the
 * fragment's adapter, and after that the view model's state is observed. Each Result state pushes
 * its FAQ list into the adapter, and any other state is ignored. The setup calls must run after
 * onCreateView, because setupRecyclerView reads the lateinit binding.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentPaFaqBinding
import com.valsaro.pr.mytmobile.payments.common.adapters.PaymentsFaqAdapter
import com.valsaro.pr.mytmobile.payments.common.ui.PaymentsTopBottomSpaceItemDecorator
import com.valsaro.pr.mytmobile.payments.pa.uimodel.FaqUIData
import org.koin.androidx.viewmodel.ext.android.viewModel

class PAFaqFragment : PABaseFragment() {

    /**
     * The adapter belongs to the fragment, not to the view, so a recreated view reattaches this
     * same instance in setupRecyclerView.
     */
    val faqAdapter: PaymentsFaqAdapter = PaymentsFaqAdapter()

    lateinit var binding: FragmentPaFaqBinding

    val viewModel: PAFaqViewModel by viewModel()

    /**
     * The page id is read from resources on every access, so the fragment must be attached. It
     * overrides the base page id and is also passed to setupToolbar.
     */
    override val pageId: String get() {
        return getString(R.string.pa_faqs_page_id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaFaqBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.pa_faq_title), com.valsaro.cardengine.R.drawable.ic_arrow_back_black, pageId)
        // The list is configured before observing, so the adapter is attached by the time the view
        // model's state, which is published at its creation, is delivered.
        setupRecyclerView()
        observeData()
    }

    fun observeData() {
        // Observing with viewLifecycleOwner ties delivery to the view's lifetime, so a recreated
        // view receives the latest state again.
        viewModel.state.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is PAFaqViewModel.State.Result -> {
                    setFaqData(uiState.faqUIData)
                }
                else -> {}
            }
        }
    }

    fun setupRecyclerView() = with(binding.rvFaq) {
        layoutManager = LinearLayoutManager(context)
        (itemAnimator as SimpleItemAnimator?)?.apply {
            supportsChangeAnimations = false
        }

        // Both spacing values come from shared dimension resources and are converted to pixels for
        // the current display.
        addItemDecoration(PaymentsTopBottomSpaceItemDecorator(
            context.resources.getDimensionPixelSize(com.valsaro.pr.androidcommon.ui.R.dimen.tmo_space_b_1),
            context.resources.getDimensionPixelSize(com.valsaro.pr.androidcommon.ui.R.dimen.tmo_space_b_2)
        ))
        adapter = faqAdapter
    }

    fun setFaqData(uiData: FaqUIData) = with(faqAdapter) {
        // Hands the list over in the order the view model built it.
        setData(uiData.faqList)
    }
}
