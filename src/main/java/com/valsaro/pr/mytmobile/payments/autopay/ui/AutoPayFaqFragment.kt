/*
 * Shows a fixed list of AutoPay FAQ entries in a RecyclerView and sets up the host activity's
 * toolbar for that screen. newInstance puts the setup-flow flag into the fragment arguments.
 * onCreateView inflates the binding, then onViewCreated fills the list and configures the toolbar.
 * getPageId picks the setup or manage page id from isSetupFlow, and the toolbar's back-icon
 * analytics reuses that id. binding is lateinit, so nothing may read it before onCreateView has
 * run.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapter
import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItem
import com.valsaro.pr.mytmobile.databinding.AutoPayFaqFragmentBinding
import com.valsaro.pr.mytmobile.payments.common.adapters.PaymentsFaqAdapter
import com.valsaro.pr.mytmobile.payments.common.model.PaymentsFaqModel
import com.valsaro.pr.mytmobile.payments.common.ui.PaymentsTopBottomSpaceItemDecorator
import com.valsaro.cardengine.datarepository.R as DR
import com.valsaro.pr.androidcommon.ui.R as CommonR

class AutoPayFaqFragment : BaseAutoPayFragment() {

    private lateinit var binding: AutoPayFaqFragmentBinding

    /**
     * Resolves a string resource: when isSetupFlow is true it returns the setup FAQ page id,
     * otherwise the manage FAQ page id.
     */
    override fun getPageId(): String {
        val id =
            if (isSetupFlow) R.string.page_id_auto_pay_setup_faq else R.string.page_id_auto_pay_manage_faq
        return getString(id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AutoPayFaqFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, since setupRecyclerView reads the lateinit binding.
        setupRecyclerView()
        setupToolbar()
    }

    /**
     * List order is display order and does not follow the resource numbering: entries go 1, 3, 2,
     * 10, 7, 4, 5, 6, 8, 9. Only the first entry passes true as a third argument; the rest omit
     * it.
     */
    private fun buildFaqList(): List<PaymentsFaqModel> {
        val faqList = mutableListOf<PaymentsFaqModel>()
        faqList.add(
            PaymentsFaqModel(
                getString(R.string.auto_pay_faq_1_question),
                getString(R.string.auto_pay_faq_1_details),
                true
            ))
        faqList.add(
            PaymentsFaqModel(
                getString(R.string.auto_pay_faq_3_question),
                getString(R.string.auto_pay_faq_3_details))
        )
        faqList.add(
            PaymentsFaqModel(
                getString(R.string.auto_pay_faq_2_question),
                getString(R.string.auto_pay_faq_2_details)
            )
        )
        faqList.add(
            PaymentsFaqModel(
                getString(R.string.auto_pay_faq_10_question),
                getString(R.string.auto_pay_faq_10_details)
            )
        )
        faqList.add(
            PaymentsFaqModel(
                getString(R.string.auto_pay_faq_7_question),
                getString(R.string.auto_pay_faq_7_details)
            )
        )
        faqList.add(
            PaymentsFaqModel(
                getString(R.string.auto_pay_faq_4_question),
                getString(R.string.auto_pay_faq_4_details)
            )
        )
        faqList.add(
            PaymentsFaqModel(
                getString(R.string.auto_pay_faq_5_question),
                getString(R.string.auto_pay_faq_5_details)
            )
        )
        faqList.add(
            PaymentsFaqModel(
                getString(R.string.auto_pay_faq_6_question),
                getString(R.string.auto_pay_faq_6_details)
            )
        )
        faqList.add(
            PaymentsFaqModel(
                getString(R.string.auto_pay_faq_8_question),
                getString(R.string.auto_pay_faq_8_details)
            )
        )
        faqList.add(
            PaymentsFaqModel(
                getString(R.string.auto_pay_faq_9_question),
                getString(R.string.auto_pay_faq_9_details)
            )
        )
        return faqList
    }

    private fun setupToolbar() {
        iAutoPayActivity.apply {
            setToolbarTitle(getString(R.string.auto_pay_title_faq))
            setToolbarSubTitle(null)
            // Uses the same id as getPageId, so back-icon analytics follows the setup or manage
            // choice.
            setToolbarBackIconAnalyticsPageId(getPageId())
            setToolbarBackIcon(DR.drawable.ic_arrow_back_black)
            setToolbarBackIconListener {
                goBack()
            }
            showToolbar()
        }
    }

    private fun setupRecyclerView() = with(binding.recyclerViewFaq) {
        layoutManager = LinearLayoutManager(context)
        // False lets the RecyclerView re-measure itself when its content changes.
        setHasFixedSize(false)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // Both spacings are resolved to whole pixels from the common dimension resources before
        // being passed to the decorator.
        addItemDecoration(
            PaymentsTopBottomSpaceItemDecorator(
                context.resources.getDimensionPixelSize(CommonR.dimen.tmo_space_b_1),
                context.resources.getDimensionPixelSize(CommonR.dimen.tmo_space_b_2)
            )
        )
        val adapter: ListAdapter<ListAdapterItem> = PaymentsFaqAdapter()
        // Data is set before the adapter is attached, so the first layout already holds every FAQ
        // entry.
        adapter.setData(buildFaqList())
        setAdapter(adapter)
    }

    companion object {
        fun newInstance(isSetupFlow: Boolean): AutoPayFaqFragment {
            val args = Bundle()
            // isSetupFlow is not assigned in this class. This argument key is how the flag is
            // handed over, so any reader of it must use the same string.
            args.putBoolean("is_setup_flow", isSetupFlow)
            TmoLog.d("<AutoPay> Initializing AutoPayFaqFragment. isSetupFlow: $isSetupFlow")
            val fragment = AutoPayFaqFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
