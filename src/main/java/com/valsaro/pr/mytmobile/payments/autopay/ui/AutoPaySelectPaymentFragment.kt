/*
 * Lets the user pick, add, edit or delete the AutoPay payment method, taking all data and every
 * action from the hosting activity through iAutoPayActivity. setupUI reads selectMethodPageData()
 * to build the method list, the continue button and the add-bank/add-card options. Continue sends
 * the chosen method back with selectMethod and then leaves. Delete goes through a confirmation
 * dialog into deleteMethod, which reports back through onDeleteSuccess or onDeleteFailure.
 * onViewCreated must run setupUI before openEditIfRequested, because only setupUI creates the
 * adapter that the edit step reads.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsaro.pr.androidcommon.ui.dialog.TmoMaterialDialog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.AutoPaySelectPaymentFragmentBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayMethodRecyclerAdapter
import com.valsaro.pr.mytmobile.payments.autopay.PaymentMethodOnItemClickListener
import com.valsaro.pr.mytmobile.payments.autopay.analytics.AutoPayAnalytics
import com.valsaro.pr.mytmobile.payments.common.IPaymentDeleteCallback
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentMethodItemData
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentSelectMethodData
import com.valsaro.pr.mytmobile.payments.common.ui.Banner
import com.valsaro.pr.mytmobile.payments.common.ui.BannerType
import com.valsaro.pr.mytmobile.payments.common.ui.PaymentsDividerItemDecorator
import org.koin.android.ext.android.getKoinScope

/**
 * Acts as the item listener for the list adapter and as the result callback for deletions started
 * from this screen.
 */
class AutoPaySelectPaymentFragment : BaseAutoPayFragment(), PaymentMethodOnItemClickListener,
    IPaymentDeleteCallback {
    companion object {
        @JvmStatic
        fun newInstance(autoOpenSelected: Boolean, isSetupFlow: Boolean) =
            AutoPaySelectPaymentFragment().apply {
                arguments = Bundle().apply {
                    // onCreate reads this key back to decide whether to open the edit screen for
                    // the selected method as soon as the view is ready.
                    putBoolean("edit_payment_method", autoOpenSelected)
                    putBoolean("is_setup_flow", isSetupFlow)
                }
            }
    }

    /**
     * Resolved from the Koin scope on first use, which happens when a delete is first requested.
     */
    private val analytics: AutoPayAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    /**
     * Stays null until setupUI runs, and stays null if the page data has no methods list;
     * onContinueClick and openEditIfRequested read it.
     */
    private var adapter: AutoPayMethodRecyclerAdapter? = null
    /**
     * One-shot flag: set from the arguments in onCreate and cleared by openEditIfRequested, so
     * this instance opens the edit screen at most once.
     */
    private var editPaymentMethod: Boolean = false
    /**
     * Copied from the page data on each setupUI run; it controls the wallet warning and the
     * add-payment layout, and it is passed on to editMethod.
     */
    internal var limitReached: Boolean = false
    private lateinit var binding: AutoPaySelectPaymentFragmentBinding

    private fun onAddCardClick(view: View) {
        iAutoPayActivity.onAddCardRequested()
    }

    private fun onAddBankClick(view: View) {
        iAutoPayActivity.onAddBankRequested()
    }

    private fun onBannerClick(view: View) {
        val pageData = iAutoPayActivity.selectMethodPageData()
        // Card is checked before bank: if both are disabled, only the card warning is shown; if
        // both are enabled, no banner is shown.
        val bannerType = when {
            !pageData.enableAddCard -> R.string.payments_method_banner_warning_card
            !pageData.enableAddBank -> R.string.payments_method_banner_warning_bank
            else -> return
        }
        createBanner(BannerType.ERROR, getString(bannerType)).display()
    }

    private fun onDeleteConfirmed(
        paymentMethodItemData: PaymentMethodItemData,
        di: DialogInterface, i: Int
    ) {
        di.dismiss()
        // The dialog is dismissed first. An item without a method is ignored, and passing this
        // routes the result to onDeleteSuccess or onDeleteFailure.
        paymentMethodItemData.method?.let {
            iAutoPayActivity.deleteMethod(it, paymentMethodItemData.isCard, this)
        }
    }

    private fun onDeleteCancelled(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onToolbarBackClick(view: View) {
        moveBack()
    }

    private fun onContinueClick(view: View) {
        /* At this point we know the selected item exist so
        It's safe to assume it's not null */
        val selectedItem = adapter!!.selectedItem!!
        // selectedItem is an index into the page data's methods. selectMethod runs only when that
        // item carries a method, while moveBack runs whenever the methods list exists.
        iAutoPayActivity.selectMethodPageData().methods?.get(selectedItem)?.let { item ->
            item.method?.let {
                iAutoPayActivity.selectMethod(it, item.isCard)
            }
            moveBack()
        }
    }

    /**
     * Creates a banner instance
     *
     * @param bannerType Banner type.
     * @param message    Banner message - the text to be displayed.
     *
     * @return Banner instance.
     */
    private fun createBanner(bannerType: BannerType, message: String): Banner {
        // The banner is placed in the payment method's banner container and tagged with this
        // page's id; tapping it runs onBannerClick, which may show a further warning banner.
        return Banner(
            bannerType,
            binding.paymentMethod.bannerContainer.root,
            message,
            getPageId(),
            View.OnClickListener {
                onBannerClick(it)
            }
        )
    }

    private fun setupToolbar() {
        with(iAutoPayActivity) {
            setToolbarTitle(getString(R.string.auto_pay_select))
            setToolbarBackIconAnalyticsPageId(getPageId())
            setToolbarBackIcon(com.valsaro.cardengine.datarepository.R.drawable.ic_arrow_back_black)
            setToolbarBackIconListener { onToolbarBackClick(it) }
        }
    }

    private fun setupUI() {
        // The page data is read again on every call, so running this after a deletion refreshes
        // the list, the flags and the buttons from the activity's current state.
        iAutoPayActivity.selectMethodPageData().apply {
            limitReached = isLimitReached
            binding.paymentMethod.walletWarning.showOrRemoveIf { limitReached }

            val recyclerViewManager = LinearLayoutManager(requireContext())
            binding.paymentMethod.paymentMethodRecyclerView.apply {
                layoutManager = recyclerViewManager
                addItemDecoration(
                    PaymentsDividerItemDecorator(ContextCompat.getDrawable(requireContext(), R.drawable.otp_divider_layer))
                )
                // Inside apply, adapter here is the RecyclerView's own property; the next line
                // copies it into the fragment's field, and both stay null when methods is null.
                adapter = methods?.let { AutoPayMethodRecyclerAdapter(it, this@AutoPaySelectPaymentFragment) }
                this@AutoPaySelectPaymentFragment.adapter = adapter as? AutoPayMethodRecyclerAdapter
            }

            binding.continueButton.run {
                setOnClickListener { onContinueClick(it) }
                // The continue button is tagged with this page's id and with the main AutoPay page
                // it leads to, using the setup or manage variant according to isSetupFlow.
                analyticAttrs?.pageId = getString(if (isSetupFlow) R.string.page_id_auto_pay_setup_method else R.string.page_id_auto_pay_manage_method)
                analyticAttrs?.pageDestination = getString(if (isSetupFlow) R.string.page_id_auto_pay_setup_main else R.string.page_id_auto_pay_manage_main)
                showOrRemoveIf { enableContinue }
            }

            binding.paymentMethod.run {
                titleBank.text = getString(R.string.payments_method_add_bank)
                titleCard.text = getString(R.string.payments_method_add_card)
                // this@apply is the page data, not the binding that run makes the receiver.
                setupAddButtons(this@apply)
                addPaymentsLayout.showOrRemoveIf { !limitReached }
            }
        }
    }

    /**
     * Each disabled option loses its click listener, gets a disabled title and shows its own error
     * banner, so with both disabled two banners are created, bank first.
     */
    private fun setupAddButtons(pageData: PaymentSelectMethodData) {
        with(pageData) {
            if (enableAddBank) {
                binding.paymentMethod.addBank.setOnClickListener { view -> onAddBankClick(view) }
            } else {
                binding.paymentMethod.titleBank.isEnabled = false
                binding.paymentMethod.addBank.setOnClickListener(null)
                createBanner(BannerType.ERROR, getString(R.string.payments_method_banner_warning_bank)).display()
            }
            if (enableAddCard) {
                binding.paymentMethod.addCard.setOnClickListener { view -> onAddCardClick(view) }
            } else {
                binding.paymentMethod.addCard.setOnClickListener(null)
                binding.paymentMethod.titleCard.isEnabled = false
                createBanner(BannerType.ERROR, getString(R.string.payments_method_banner_warning_card)).display()
            }
        }
    }

    private fun openEditIfRequested() {
        if (editPaymentMethod) {
            editPaymentMethod = false

            with(iAutoPayActivity) {
                val methods = selectMethodPageData().methods
                // The adapter works out the selected position from the methods list; that position
                // picks the item whose method is opened for editing.
                val itemPosition = if (methods != null && adapter != null) {
                    adapter!!.getSelectedItemPosition(methods)
                } else null
                val itemData = methods?.get(itemPosition!!)

                itemData?.let {
                    it.method?.let { method ->
                        editMethod(method, it.isCard, limitReached, it.isCurrentAutoPayMethod)
                    }
                }
            }
        }
    }

    /**
     * Gives the same id that setupUI assigns to the continue button's pageId.
     */
    override fun getPageId() =
        getString(if (isSetupFlow) R.string.page_id_auto_pay_setup_method else R.string.page_id_auto_pay_manage_method)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editPaymentMethod = requireArguments().getBoolean("edit_payment_method")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AutoPaySelectPaymentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only a warning banner is shown here; the list is left as it was.
     */
    override fun onDeleteFailure() {
        createBanner(BannerType.WARNING, getString(R.string.payments_method_banner_error_delete)).display()
    }

    override fun onDeletePaymentMethod(
        paymentMethodItemData: PaymentMethodItemData,
        position: Int
    ) {
        analytics.reportButtonDeleteMethod(requireContext(), getPageId())
        val title: Int
        val message: Int
        // Title and message are chosen as a pair, so a card always gets the card texts and a bank
        // always gets the bank texts.
        if (paymentMethodItemData.isCard) {
            title = R.string.payments_method_dialog_delete_card_title
            message = R.string.payments_method_dialog_delete_card_message
        } else {
            title = R.string.payments_method_dialog_delete_bank_title
            message = R.string.payments_method_dialog_delete_bank_message
        }

        TmoMaterialDialog(requireContext()).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.payments_yes) { di, i ->
                onDeleteConfirmed(paymentMethodItemData, di, i)
            }
            setNegativeButton(R.string.payments_cancel) { di, i ->
                onDeleteCancelled(di, i)
            }
            show()
        }
    }

    override fun onDeleteSuccess() {
        // The callback may arrive after the view is gone; the UI is rebuilt only while a view
        // exists, because setupUI writes to the binding.
        view?.let {
            setupUI()
        }
    }

    /**
     * Opens the same edit screen as openEditIfRequested, using the tapped row's data instead of
     * the selected item.
     */
    override fun onEditClick(paymentMethodItemData: PaymentMethodItemData) {
        paymentMethodItemData.method?.let {
            iAutoPayActivity.editMethod(
                it, paymentMethodItemData.isCard, limitReached,
                paymentMethodItemData.isCurrentAutoPayMethod
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: setupUI creates the adapter that openEditIfRequested uses to find the
        // selected item.
        setupToolbar()
        setupUI()
        openEditIfRequested()
    }
}
