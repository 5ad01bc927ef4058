/*
 * Renders the AutoPay manage landing screen from a data model supplied by iAutoPayActivity and
 * sends user actions back through that same interface. onCreateView inflates the binding, then
 * onViewCreated sets up the toolbar and calls setupUI. setupUI reads the model, shows or removes
 * rows, wires click listeners, and may open the not-eligible dialog or a snackbar pinned to the
 * top. Because dataModel is assigned at the start of setupUI, the handlers that read it only work
 * after that call. The snackbar reference is kept so that the banner's dismiss button and
 * onDestroyView can close it.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.AutoPayManageMainFragmentBinding
import com.valsaro.pr.mytmobile.extensions.announceDoubleTapToActivate
import com.valsaro.pr.mytmobile.extensions.inflater
import com.valsaro.pr.mytmobile.utils.kotlin.extension.hide
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPayManageLandingPageDataModel

class AutoPayManageLandingFragment : BaseAutoPayFragment() {

    /**
     * Assigned in onCreateView, so setupUI and showSnackbar must run after the view has been
     * inflated.
     */
    lateinit var binding: AutoPayManageMainFragmentBinding
    /**
     * Assigned at the start of setupUI. onMigrationDetailsClicked and setupPaymentMethod read it,
     * so they depend on setupUI having run first.
     */
    lateinit var dataModel: AutoPayManageLandingPageDataModel
    /**
     * Stays null until showSnackbar runs, and each call to showSnackbar replaces it.
     */
    var snackbar: Snackbar? = null

    private fun onPaymentMethodClicked(view: View) {
        iAutoPayActivity.editMethod(false)
    }

    private fun onToolbarBackClicked(view: View) {
        iAutoPayActivity.done()
    }

    private fun onTermsClicked(view: View) {
        iAutoPayActivity.onTermsRequested()
    }

    private fun onMigrationDetailsClicked(view: View) {
        iAutoPayActivity.showSprintMigrationScreen(dataModel.showMoreMigrationDetails)
    }

    private fun onSnackbarDismissClicked(view: View) {
        // This handler is only attached to the banner built inside showSnackbar, after snackbar
        // has been assigned, so the non-null assertion holds on that path.
        snackbar!!.dismiss()
    }

    /**
     * Setup toolbar layout and data.
     */
    fun setupToolbar() {
        iAutoPayActivity.run {
            setToolbarTitle(getString(R.string.auto_pay_title))
            setToolbarSubTitle(null)
            setToolbarBackIconAnalyticsPageId(getPageId())
            setToolbarBackIcon(R.drawable.ic_close_black)
            setToolbarBackIconListener {
                onToolbarBackClicked(it)
            }
            showToolbar()
        }
    }

    /**
     * Setup UI and data.
     */
    fun setupUI() {
        // The non-null assertion throws if manageLandingPageData returns null, which aborts
        // onViewCreated.
        dataModel = iAutoPayActivity.manageLandingPageData()!!

        when {
            // Display data.
            dataModel.discount != null -> binding.discount.text =
                getString(R.string.auto_pay_manage_discount, dataModel.discount)
            // Hide discount when data is not available.
            else -> binding.rowDiscount.remove()
        }

        when {
            // Display data.
            dataModel.billDue != null -> {
                // A null or an empty nextPayment both remove the first payment row, whereas the
                // discount row above is removed only when discount is null.
                when {
                    // Display data.
                    !dataModel.nextPayment.isNullOrEmpty() -> binding.nextPayment.text =
                        getString(R.string.auto_pay_next_payment, dataModel.nextPayment)
                    // Hide first payment row when data is not available.
                    else -> binding.rowFirstPayment.remove()
                }

                // In this branch billDue is known to be non-null, so the bill due row is always
                // filled in.
                binding.billDue.text = getString(R.string.auto_pay_bill_due, dataModel.billDue)

                when {
                    // Display data.
                    dataModel.recurringDay != null -> binding.recurringDay.text =
                        getString(R.string.auto_pay_setup_recurring_day, dataModel.recurringDay)
                    // Hide recurring day when data is not available.
                    else -> binding.recurringDay.remove()
                }

                // Hide recurring payment text.
                binding.recurringPayment.remove()
            }
            // Hide bill due data.
            else -> {
                // When billDue is null, the recurring day is removed even if recurringDay has a
                // value, and the generic recurring payment text is shown in its place.
                binding.rowFirstPayment.remove()
                binding.rowBillDue.remove()
                binding.recurringDay.remove()
                // Show recurring payment text.
                binding.recurringPayment.show()
            }
        }

        // Called after dataModel is assigned, because setupPaymentMethod reads it.
        setupPaymentMethod()

        // FAQ
        binding.autoPayFaq.setSingleOnClickListener {
            iAutoPayActivity.onFaqRequested()
        }
        // Terms
        binding.autoPayTerms.setOnClickListener {
            onTermsClicked(it)
        }

        // The action listener is attached only when the migration message will be visible, so
        // onMigrationDetailsClicked is never wired for a removed view.
        if (dataModel.showSprintMigrationText) {
            // Migration details
            binding.migrationMessageContent.setActionOnClickListener {
                onMigrationDetailsClicked(it)
            }
            // Display migration message
            binding.migrationMessageContent.show()
        } else {
            // Hide migration message
            binding.migrationMessageContent.remove()
        }

        // Show not eligible dialog
        if (!dataModel.eligibleToUseAutoPay) {
            // The dialog opens while setup continues, so the rest of the screen is still bound
            // underneath it.
            displayNotEligibleDialog()
        }

        // Cancel AutoPay
        binding.autoPayCancel.setSingleOnClickListener {
            iAutoPayActivity.onCancelRequested()
        }

        // Agree and Update AutoPay
        binding.buttonAgreeAutopay.run {
            // The enabled state comes from the model, but the click listener is attached in either
            // case.
            isEnabled = dataModel.enableAgreeButton
            setSingleOnClickListener { iAutoPayActivity.updateAutoPay() }
        }

        // Method expired
        binding.methodExpired.showOrRemoveIf { dataModel.methodExpired }

        // Show Snackbar when method has been successfully updated.
        if (dataModel.methodUpdated) {
            // Runs on every setupUI call while methodUpdated is true, so recreating the view shows
            // the snackbar again.
            showSnackbar()
        }
    }

    override fun getPageId(): String = getString(R.string.page_id_auto_pay_manage_main)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached to container here because the fragment returns it and it is
        // attached later.
        binding = AutoPayManageMainFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The snackbar is indefinite, so it is dismissed here to keep it from outliving the view.
        // The safe call covers the case where it was never created.
        snackbar?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupUI()
    }

    @SuppressLint("RestrictedApi")
    fun showSnackbar() {
        // LENGTH_INDEFINITE keeps it visible until the banner's dismiss button or onDestroyView
        // closes it.
        snackbar = Snackbar.make(
            binding.root,
            getString(R.string.auto_pay_manage_method_updated),
            Snackbar.LENGTH_INDEFINITE
        )

        // Reposition Snackbar to the top.
        (snackbar!!.view as Snackbar.SnackbarLayout).run {
            // The cast assumes the snackbar view's parent uses FrameLayout.LayoutParams and throws
            // ClassCastException otherwise.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL

                val value = TypedValue()
                // The top margin equals the theme's actionBarSize in pixels, so the banner sits
                // below the toolbar, and it is 0 if the attribute cannot be resolved. For example,
                // 56dp at a density of 3 gives 168px.
                setMargins(
                    0,
                    when (requireActivity().theme.resolveAttribute(
                        com.valsaro.pr.androidcommon.ui.R.attr.actionBarSize,
                        value,
                        true
                    )) {
                        true -> TypedValue.complexToDimensionPixelSize(
                            value.data,
                            resources.displayMetrics
                        )
                        else -> 0
                    },
                    0,
                    0
                )
            }

            // The default text is hidden because the custom banner below shows the same message.
            findViewById<TextView>(com.google.android.material.R.id.snackbar_text).hide()

            // The banner is inflated with no parent, then added at index 0 after the layout's own
            // padding is cleared, so it fills the snackbar edge to edge.
            requireContext().inflater
                .inflate(R.layout.banner, null).apply {
                    findViewById<ImageView>(R.id.banner_icon)
                        .setImageResource(R.drawable.ic_validated)
                    findViewById<TextView>(R.id.banner_message)
                        .setText(R.string.auto_pay_manage_method_updated)
                    findViewById<View>(R.id.banner_dismiss)
                        .setOnClickListener {
                            onSnackbarDismissClicked(it)
                        }
                }.let {
                    setPadding(0, 0, 0, 0)
                    addView(it, 0)
                }
        }

        snackbar!!.show()
    }

    /**
     * Setup payment method.
     */
    fun setupPaymentMethod() {
        binding.paymentMethod.run {
            // The method name is used as both the visible text and the accessibility description.
            text = dataModel.methodName
            contentDescription = dataModel.methodName
            // methodIcon is treated as a drawable resource id for the start position, and the
            // zeros leave the other sides without a drawable.
            setCompoundDrawablesWithIntrinsicBounds(
                dataModel.methodIcon, 0, 0, 0
            )
        }

        binding.paymentMethodLayout.setOnClickListener {
            onPaymentMethodClicked(it)
        }
        // Adds a double-tap-to-activate hint for accessibility to the container, while the click
        // listener above sits on paymentMethodLayout.
        binding.paymentMethodContainer.announceDoubleTapToActivate()
    }

    companion object {
        /**
         * Creates a new instance of [AutoPayManageLandingFragment].
         */
        fun newInstance() = AutoPayManageLandingFragment()
    }
}
