/*
 * Shows the one-time-payment screen where the user picks, adds, edits or deletes a saved payment
 * method. It draws all its data from the hosting activity's selectMethodPageData(), so the screen
 * only works once the activity's data manager is initialized. onViewCreated builds the list, the
 * add buttons and the toolbar, then opens a pending edit. The list adapter and the delete flow
 * report back through the item-click and delete callback interfaces. Results such as a selection,
 * add, edit or delete are handed to the activity rather than handled here.
 */
package com.valsaro.pr.mytmobile.payments.otp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.pr.androidcommon.ui.dialog.TmoMaterialDialog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentOtpSelectPaymentBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.common.IPaymentDeleteCallback
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentMethodItemData
import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentSelectMethodData
import com.valsaro.pr.mytmobile.payments.common.ui.Banner
import com.valsaro.pr.mytmobile.payments.common.ui.BannerType
import com.valsaro.pr.mytmobile.payments.common.ui.PaymentsDividerItemDecorator
import com.valsaro.pr.mytmobile.payments.otp.analytics.OTPFusionAnalytics
import com.valsaro.pr.mytmobile.payments.otp.utils.PaymentMethodOnItemClickListener
import com.valsaro.pr.mytmobile.payments.otp.utils.PaymentMethodsRecyclerViewAdapter
import org.koin.android.ext.android.getKoinScope

class OTPSelectMethodFragment : OTPBaseFragment(), PaymentMethodOnItemClickListener, IPaymentDeleteCallback {
  /**
   * Stays null when the page data has no method list. The continue button and the pending edit
   * both read the selected position from it.
   */
  var paymentMethodsAdapter: PaymentMethodsRecyclerViewAdapter? = null
  lateinit var binding: FragmentOtpSelectPaymentBinding

  private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<OTPFusionAnalytics>() }
  private val args: OTPSelectMethodFragmentArgs by navArgs()

  /**
   * Set from the navigation arguments in onCreate and cleared after its first use. This way the
   * edit screen opens at most once per fragment instance, even when the view is rebuilt later.
   */
  private var autoOpenSelected = false
  /**
   * Copied from the page data in setupUI so that click listeners running later see the same value.
   * It is passed on to add and edit so the activity knows the wallet limit was hit.
   */
  private var limitReached = false

  /**
   * Generate Banner view
   * @param bannerType Banner Type
   * @param message String banner message
   *
   * @return Banner view
   */
  fun createBanner(bannerType: BannerType, message: String): Banner = with(binding.paymentMethod.bannerContainer) {
    Banner(
        type = bannerType,
        container = root,
        message = message,
        pageId = pageId,
        onDismissClick = View.OnClickListener {
          // Dismissing any banner brings a warning back while an add option is disabled. The card
          // case is checked first. For example, with both card and bank disabled, the card warning
          // returns and the bank warning does not.
          if (!iotpActivity.selectMethodPageData().enableAddCard) {
            createBanner(BannerType.ERROR, getString(R.string.payments_method_banner_warning_card)).display()
          } else if (!iotpActivity.selectMethodPageData().enableAddBank) {
            createBanner(BannerType.ERROR, getString(R.string.payments_method_banner_warning_bank)).display()
          }
        }
    )
  }

  /**
   * Setup Activity Toolbar
   */
  fun setupToolbar() = with(iotpActivity) {
    setToolbarTitle(getString(R.string.auto_pay_select))
    setToolbarBackIconAnalyticsPageId(null)
    setToolbarBackIcon(com.valsaro.cardengine.R.drawable.ic_arrow_back_black)
    // The back arrow uses the same moveBack() as a completed selection.
    setToolbarBackIconListener { this.moveBack() }
    setToolbarBackground(com.valsaro.pr.androidcommon.ui.R.color.tmo_primary_background)
  }

  /**
   * Setup Fragment UI with data got from Activity
   * and setup listeners
   */
  fun setupUI() = with(iotpActivity.selectMethodPageData()) data@{
    // setupUI can run again after a successful delete. So the field, the adapter and all the views
    // are rebuilt from fresh page data each time.
    limitReached = isLimitReached
    val list = methods
    paymentMethodsAdapter = if (list != null) {
      PaymentMethodsRecyclerViewAdapter(list, this@OTPSelectMethodFragment)
    } else null

    with(binding.paymentMethod) {
      paymentMethodRecyclerView.adapter = paymentMethodsAdapter

      // When the limit is reached, both titles switch from add wording to pay wording. The add
      // buttons still call the activity with limitReached set to true.
      titleBank.text = getString(
          if (this@data.isLimitReached) R.string.otp_method_pay_bank else R.string.payments_method_add_bank
      )

      titleCard.text = getString(
          if (this@data.isLimitReached) R.string.otp_method_pay_card else R.string.payments_method_add_card
      )

      setupAddButtons(this@data)
    }

    binding.continueButton.showOrRemoveIf { enableContinue }
    binding.paymentMethod.walletWarning.showOrRemoveIf { this@OTPSelectMethodFragment.limitReached }

    val linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext())
    with(binding.paymentMethod.paymentMethodRecyclerView) {
      layoutManager = linearLayoutManager
      addItemDecoration(
          PaymentsDividerItemDecorator(
              ContextCompat.getDrawable(requireContext(), R.drawable.otp_divider_layer)
          )
      )
    }

    // Does nothing when the method list is null or empty. Otherwise it requires a non-null adapter
    // and a selected position, or the !! throws. It calls moveBack() even when the selected item
    // has no method to pass on.
    binding.continueButton.setOnClickListener {
      with(iotpActivity.selectMethodPageData().methods) {
        if (this?.isNotEmpty() == true) {
          val selectedItemPos = paymentMethodsAdapter?.selectedItem!!
          this[selectedItemPos].method?.let {
            iotpActivity.selectMethod(it, this[selectedItemPos].isCard)
          }
          moveBack()
        }
      }
    }

    Unit
  }

  /**
   * An enabled option logs an analytics action and then asks the activity to add a method. A
   * disabled option loses its listener, greys out its title and shows an error banner. The bank
   * banner is created before the card banner.
   */
  private fun setupAddButtons(data: PaymentSelectMethodData) = with(binding.paymentMethod) {
    if (data.enableAddBank) {
      addBank.setOnClickListener {
        analytics.trackAddEditPaymentAction(
            resources.getString(R.string.fusion_page_widget_interaction_otp_add_bank)
        )
        iotpActivity.addBank(limitReached)
      }
    } else {
      titleBank.isEnabled = false
      addBank.setOnClickListener(null)
      createBanner(BannerType.ERROR, getString(R.string.payments_method_banner_warning_bank)).display()
    }

    if (data.enableAddCard) {
      addCard.setOnClickListener {
        analytics.trackAddEditPaymentAction(
            resources.getString(R.string.fusion_page_widget_interaction_otp_add_card)
        )
        iotpActivity.addCard(limitReached)
      }
    } else {
      addCard.setOnClickListener(null)
      titleCard.isEnabled = false
      createBanner(BannerType.ERROR, getString(R.string.payments_method_banner_warning_card)).display()
    }
  }

  private fun openEditIfRequested() {
    // If earlier we selected certain method and really hit Edit
    // we should open it here because we need Adapter to be
    // configured already
    if (autoOpenSelected) {
      autoOpenSelected = false
      val methods = iotpActivity.selectMethodPageData().methods
      // The adapter finds the selected position within the list. The !! below assumes a position
      // is found whenever the list exists.
      val selectedItemPos: Int? = methods?.let { paymentMethodsAdapter?.getSelectedItemPosition(it) }
      methods?.get(selectedItemPos!!)?.let {
        if (it.method != null) {
          iotpActivity.editMethod(it.method!!, it.isCard, limitReached)
        }
      }
    }
  }

  /**
   * Used as the analytics page id for every banner this screen creates.
   */
  override val pageId: String
    get() = getString(R.string.page_id_otp_select_method)

  // region Overrides

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The flag is read only here, because onCreate does not run again when the view alone is
    // recreated from the back stack.
    autoOpenSelected = args.autoOpenSelected
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    binding = FragmentOtpSelectPaymentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without initialized data, no UI is built at all and the activity shows its failure screen
    // instead.
    if (iotpActivity.isOTPDataManagerInitialized()) {
      iotpActivity.trackSelectPaymentMethodPage()

      // setupUI must run before openEditIfRequested, because the pending edit needs the adapter it
      // creates.
      setupUI()
      setupToolbar()

      openEditIfRequested()
    } else {
      iotpActivity.showFailureScreen()
    }
  }

  override fun onDeleteSuccess() {
    // A delete can finish after the view is destroyed. In that case the rebuild is skipped, since
    // it would touch views that no longer exist.
    if (view != null) setupUI()
  }

  override fun onDeleteFailure() {
    createBanner(BannerType.WARNING, getString(R.string.payments_method_banner_error_delete)).display()
  }

  /**
   * Asks for confirmation with card or bank wording, depending on isCard. The activity deletes the
   * method only after "yes", and only when the item holds a method. This fragment is passed as the
   * callback, so the result arrives in onDeleteSuccess or onDeleteFailure.
   */
  override fun onDeletePaymentMethod(paymentMethodItemData: PaymentMethodItemData, position: Int) {
    val titleResId: Int
    val messageResId: Int

    if (paymentMethodItemData.isCard) {
      titleResId = (R.string.payments_method_dialog_delete_card_title)
      messageResId = (R.string.payments_method_dialog_delete_card_message)
    } else {
      titleResId = (R.string.payments_method_dialog_delete_bank_title)
      messageResId = (R.string.payments_method_dialog_delete_bank_message)
    }

    TmoMaterialDialog(requireContext()).apply {
      setTitle(titleResId)
      setMessage(messageResId)
      setPositiveButton(R.string.payments_yes) { dialog, _ ->
        dialog.dismiss()
        paymentMethodItemData.method?.let {
          iotpActivity.deleteMethod(it, paymentMethodItemData.isCard, this@OTPSelectMethodFragment)
        }
      }
      setNegativeButton(R.string.payments_cancel) { dialog, _ ->
        dialog.dismiss()
      }
    }.show()
  }

  /**
   * The analytics label depends on card versus bank. The edit opens only when the item holds a
   * method, and it carries the current limitReached value.
   */
  override fun onEditClick(paymentMethodItemData: PaymentMethodItemData) {
    val resId = if (paymentMethodItemData.isCard) {
      R.string.fusion_page_widget_interaction_otp_edit_card
    } else {
      R.string.fusion_page_widget_interaction_otp_edit_bank
    }

    analytics.trackAddEditPaymentAction(
        resources.getString(resId)
    )

    paymentMethodItemData.method?.let {
      iotpActivity.editMethod(it, paymentMethodItemData.isCard, limitReached)
    }
  }

  // endregion
}
