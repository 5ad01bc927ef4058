/*
 * Shows the saved payment methods from the activity-scoped shared view model in a list, with
 * buttons to add a bank or card and a continue button. It also opens the payment SDK flows for
 * adding or editing a method, and runs delete confirmation and progress. showUIData stores the
 * latest UI data in methodUIData and limitReached, and the click handlers, banners and edit titles
 * read those fields. Observers on the shared view model's LiveData drive most behaviour: list
 * data, user actions from list rows, and delete events. The view model keeps the selected
 * position, so the selection is restored when the list is observed again.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.databinding.FragmentPaSelectPaymentBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentSDKAuthFragmentCreator
import com.valsaro.pr.mytmobile.payments.common.ui.Banner
import com.valsaro.pr.mytmobile.payments.common.ui.BannerType
import com.valsaro.pr.mytmobile.payments.common.ui.PaymentsDividerItemDecorator
import com.valsaro.pr.mytmobile.payments.pa.analytics.PAAnalytics
import com.valsaro.pr.mytmobile.payments.pa.ui.adapters.PASelectPaymentMethodAdapter
import com.valsaro.pr.mytmobile.payments.pa.uimodel.PASelectMethodUIData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PASelectPaymentFragment : PABaseFragment() {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so selection, list data and pending
     * actions are shared with the other payment fragments of the same activity.
     */
    private val sharedDataViewModel by sharedViewModel<PASharedDataViewModel>()
    private val analytics by inject<PAAnalytics>()
    private val paymentMethodAdapter by lazy { PASelectPaymentMethodAdapter() }
    private lateinit var binding: FragmentPaSelectPaymentBinding
    /**
     * Stays null until the first selectMethodUIData emission; until then onBannerClicked shows
     * nothing.
     */
    private var methodUIData: PASelectMethodUIData? = null
    /**
     * Copied from the UI data on each emission; it picks the "pay" instead of "add" titles and
     * flips the first flag passed to addPaymentMethodFlow.
     */
    private var limitReached = false

    override val pageId: String
        get() = getString(R.string.pa_select_payment_method_page_id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaSelectPaymentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.pa_select_payment_method)
        configureToolbar(title, R.drawable.ic_back, pageId)
        // Observers are attached to viewLifecycleOwner before the fetch is requested, and they are
        // removed with the view.
        observeViewModel()
        fetchPaymentMethods()
    }

    /**
     * A disabled option loses its click listener, gets a disabled title and shows an error banner
     * explaining why; both options can be disabled at once.
     */
    private fun configureAddButtons(data: PASelectMethodUIData) {
        with(binding.paymentMethod) {
            if (data.enableAddBank) {
                addBank.setOnClickListener { onAddBankClick(it) }
            } else {
                titleBank.isEnabled = false
                addBank.setOnClickListener(null)
                createBanner(BannerType.ERROR, getString(R.string.payments_method_banner_warning_bank)).display()
            }

            if (data.enableAddCard) {
                addCard.setOnClickListener { onAddCardClick(it) }
            } else {
                addCard.setOnClickListener(null)
                titleCard.isEnabled = false
                createBanner(BannerType.ERROR, getString(R.string.payments_method_banner_warning_card)).display()
            }
        }
    }

    private fun onAddCardClick(v: View) {
        // With limitReached true the title reads as paying by card and addPaymentMethodFlow gets
        // false as its first argument; otherwise it is the add-card title and true.
        val title = getString(
            if (limitReached) R.string.payments_method_sdk_title_pay_card else R.string.payments_method_sdk_title_add_card,
        )
        // The toolbar is changed here, before navigating, and uses the add-card page id rather
        // than this screen's id.
        configureToolbar(title, R.drawable.ic_back, getString(R.string.pa_add_card_page_id))
        findNavController().navigate(
            PASelectPaymentFragmentDirections.actionSelectMethodFragmentToAuthCardPayNavigationGraph(
                TMOPaymentSDKAuthFragmentCreator.addPaymentMethodFlow(!limitReached, true),
            ),
        )
    }

    private fun onAddBankClick(v: View) {
        val title = getString(
            if (limitReached) R.string.payments_method_sdk_title_pay_bank else R.string.payments_method_sdk_title_add_bank,
        )
        configureToolbar(title, R.drawable.ic_back, getString(R.string.pa_add_bank_page_id))
        findNavController().navigate(
            PASelectPaymentFragmentDirections.actionSelectMethodFragmentToAuthBankPayNavigationGraph(
                TMOPaymentSDKAuthFragmentCreator.addPaymentMethodFlow(!limitReached, false),
            ),
        )
    }

    /**
     * Every banner goes into the same container and uses this screen's page id, with
     * onBannerClicked as its click callback.
     */
    private fun createBanner(bannerType: BannerType, message: String) =
        Banner(bannerType, binding.paymentMethod.bannerContainer.root, message, pageId, ::onBannerClicked)

    private fun onBannerClicked(v: View) {
        // The card warning is checked first, so if both options are disabled a click shows the
        // card banner again. If methodUIData is null, both comparisons with false fail and nothing
        // is shown.
        when {
            methodUIData?.enableAddCard == false -> createBanner(
                BannerType.ERROR,
                getString(R.string.payments_method_banner_warning_card),
            ).display()
            methodUIData?.enableAddBank == false -> createBanner(
                BannerType.ERROR,
                getString(R.string.payments_method_banner_warning_bank),
            ).display()
        }
    }

    private val paymentMethodAction
        get() = sharedDataViewModel.paymentMethodAction

    private val selectMethodUIData
        get() = sharedDataViewModel.selectMethodUIData

    private val paymentMethods
        get() = sharedDataViewModel.paymentMethods

    private val deletePaymentMethod
        get() = sharedDataViewModel.deletePaymentMethod

    private fun observeViewModel() {
        selectMethodUIData.observe(
            viewLifecycleOwner,
        ) { showUIData(it) }
        paymentMethods.observe(
            viewLifecycleOwner,
        ) {
            paymentMethodAdapter.setData(it)
            // The position saved before leaving for an edit or continue is put back after the new
            // list is set, so the selection survives returning to this screen.
            paymentMethodAdapter.selectedPosition = sharedDataViewModel.selectedMethodPosition
        }
        paymentMethodAction.observe(
            viewLifecycleOwner,
        ) { action ->
            if (action.ifNotHandled != null) {
                when (action) {
                    is PASharedDataViewModel.PaymentMethodAction.DeleteAction -> showDeleteDialog(action.isCard)
                    is PASharedDataViewModel.PaymentMethodAction.EditAction -> {
                        val paymentCaptureConfig = action.paymentCaptureConfig
                        // Without a capture config the edit action does nothing at all, with no
                        // navigation and no saved position.
                        if (paymentCaptureConfig != null) {
                            // Saved before navigating so the paymentMethods observer can restore
                            // it on return.
                            sharedDataViewModel.selectedMethodPosition = paymentMethodAdapter.selectedPosition
                            if (action.isCard) {
                                val title = getString(
                                    if (action.inSessionEdit) {
                                        if (limitReached) R.string.payments_method_sdk_title_pay_card else R.string.payments_method_sdk_title_add_card
                                    } else {
                                        R.string.payments_method_sdk_title_edit_card
                                    },
                                )
                                configureToolbar(
                                    title,
                                    R.drawable.ic_back,
                                    pageId,
                                )

                                findNavController().navigate(
                                    PASelectPaymentFragmentDirections
                                        .actionSelectMethodFragmentToAuthCardPayNavigationGraph(
                                            paymentCaptureConfig,
                                        ),
                                )
                            } else {
                                val title = getString(
                                    if (action.inSessionEdit) {
                                        if (limitReached) R.string.payments_method_sdk_title_pay_bank else R.string.payments_method_sdk_title_add_bank
                                    } else {
                                        R.string.payments_method_sdk_title_edit_bank
                                    },
                                )
                                configureToolbar(
                                    title,
                                    R.drawable.ic_back,
                                    pageId,
                                )

                                findNavController().navigate(
                                    PASelectPaymentFragmentDirections
                                        .actionSelectMethodFragmentToAuthBankPayNavigationGraph(
                                            paymentCaptureConfig,
                                        ),
                                )
                            }
                        }
                    }
                    is PASharedDataViewModel.PaymentMethodAction.ContinueAction -> {
                        // Position is stored first so the screen that receives the result can read
                        // it from the shared view model after navigateBack.
                        sharedDataViewModel.selectedMethodPosition = paymentMethodAdapter.selectedPosition
                        analytics.reportPaymentMethodSelected(action.isCard)
                        navigateBack()
                    }
                }
            }
        }

        deletePaymentMethod.observe(
            viewLifecycleOwner,
        ) {
            when (it) {
                is PASharedDataViewModel.DeletePaymentEvent.DeleteSuccess -> {
                    // A successful delete requests the list again, so the deleted row disappears
                    // when paymentMethods emits.
                    fetchPaymentMethods()
                    updateProgress(false, showContent = true)
                }
                is PASharedDataViewModel.DeletePaymentEvent.DeleteFailure -> {
                    // Content comes back before the warning banner, so the banner is not shown
                    // over a hidden layout.
                    updateProgress(false, showContent = true)
                    val errorMessage = getString(R.string.payments_method_banner_error_delete)
                    createBanner(BannerType.WARNING, errorMessage).display()
                }
                is PASharedDataViewModel.DeletePaymentEvent.Loading -> {
                    // Loading hides the list and continue button and shows only the spinner until
                    // success or failure arrives.
                    updateProgress(true, showContent = false)
                }
            }
        }
    }

    private fun showDeleteDialog(isCard: Boolean) {
        val title: Int
        val message: Int

        // Only the dialog text depends on isCard; both choices lead to the same confirm and cancel
        // handlers.
        if (isCard) {
            title = R.string.payments_method_dialog_delete_card_title
            message = R.string.payments_method_dialog_delete_card_message
        } else {
            title = R.string.payments_method_dialog_delete_bank_title
            message = R.string.payments_method_dialog_delete_bank_message
        }

        // The dialog id string is passed to AnalyticsDialog along with the context.
        AnalyticsDialog(requireContext(), getString(R.string.otp_dialog_id_delete_method)).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(R.string.payments_yes) { di, _ -> onDeleteConfirmed(di) }
            setNegativeButton(R.string.payments_cancel) { di, _ -> onDeleteCancelled(di) }
            show()
        }
    }

    private fun onDeleteConfirmed(di: DialogInterface) {
        di.dismiss()
        // deleteMethod takes no arguments, so which method is removed is decided in the shared
        // view model. Progress and result come back through the deletePaymentMethod observer.
        sharedDataViewModel.deleteMethod()
    }

    private fun onDeleteCancelled(di: DialogInterface) {
        di.dismiss()
    }

    private fun fetchPaymentMethods() {
        sharedDataViewModel.fetchPaymentMethodList()
    }

    /**
     * Runs on every selectMethodUIData emission. It refreshes the stored state, titles, button
     * rules and visibility.
     */
    private fun showUIData(data: PASelectMethodUIData) {
        methodUIData = data
        limitReached = data.isLimitReached

        binding.paymentMethod.apply {
            // This layout manager is replaced by the one set further down in the same call.
            paymentMethodRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            paymentMethodRecyclerView.adapter = paymentMethodAdapter
            titleBank.text =
                getString(if (data.isLimitReached) R.string.payments_method_sdk_title_pay_by_bank else R.string.payments_method_add_bank)
            titleCard.text =
                getString(if (data.isLimitReached) R.string.payments_method_sdk_title_pay_card else R.string.payments_method_add_card)
            // Runs after the titles are set, so a disabled option keeps its text but is shown
            // disabled.
            configureAddButtons(data)
        }

        // The continue button is shown only when the UI data allows it, and the wallet warning
        // only when the limit is reached.
        binding.continueButton.showOrRemoveIf { data.enableContinue }

        binding.paymentMethod.walletWarning.showOrRemoveIf { limitReached }

        binding.paymentMethod.paymentMethodRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(PaymentsDividerItemDecorator(ContextCompat.getDrawable(requireContext(), R.drawable.otp_divider_layer)))
        }

        // Rebinding on each emission replaces the previous listener, so a single click still calls
        // onContinueClick once.
        binding.continueButton.setOnClickListener {
            onContinueClick()
        }
    }

    private fun onContinueClick() {
        // If nothing is selected the screen just goes back without changing the shared selection.
        // For example, selectedPosition 2 with view type 0 is passed to the view model as (2, 0).
        val selectedPosition = paymentMethodAdapter.selectedPosition
        if (selectedPosition == RecyclerView.NO_POSITION) {
            navigateBack()
        } else {
            val viewType = paymentMethodAdapter.getItemViewType(selectedPosition)
            // Items of view type 1 are not handed on as a selected payment method
            if (viewType != 1) {
                // Further navigation then depends on the action the view model sends back, such as
                // ContinueAction or EditAction.
                sharedDataViewModel.selectedPaymentMethod(selectedPosition, viewType)
            }
        }
    }

    /**
     * The spinner and the content are driven separately; callers pass opposite values to swap
     * between them.
     */
    private fun updateProgress(showSpinner: Boolean, showContent: Boolean) {
        binding.paymentSelectSpinner.showOrRemoveIf { showSpinner }
        binding.paymentMethod.paymentMethodSelect.showOrRemoveIf { showContent }
        binding.continueButton.showOrRemoveIf { showContent }
    }

    /**
     * Thin wrapper over the base class's setupToolbar; every toolbar change in this screen goes
     * through here.
     */
    private fun configureToolbar(title: String, icon: Int, pageId: String) {
        setupToolbar(title, icon, pageId)
    }
}
