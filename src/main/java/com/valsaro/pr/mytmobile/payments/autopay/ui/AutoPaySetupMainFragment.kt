/*
 * Builds the autopay setup landing screen from the landing-page data held by the hosting activity,
 * and sends its taps back to that activity. onCreateView inflates the layout, then onViewCreated
 * binds it. Binding fills or removes the optional discount, first payment, bill due and
 * recurring-day lines, chooses one of two payment-method layouts, and attaches click handlers. The
 * fragment is the click listener for most views, so onClick dispatches by view id. The agree
 * button instead uses a single-click listener that requests enrollment.
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.autopay.model.app.AutoPaySetupLandingPageDataModel
import com.valsaro.pr.mytmobile.utils.Commons
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show

class AutoPaySetupMainFragment : BaseAutoPayFragment(), View.OnClickListener {

    override fun getPageId(): String = getString(R.string.page_id_auto_pay_setup_main)

    /**
     * Copied from the landing data at the end of bindLandingPage and read only when the migration
     * message is tapped; it stays false until binding runs.
     */
    private var showMoreMigrationDetails: Boolean = false

    /**
     * Exactly one of the two payment-method layouts is shown and the other removed, chosen by
     * whether Verify.isEmpty reports the nickname empty; both use this fragment as click listener
     * and lead to the same edit action in onClick.
     */
    fun bindPaymentMethod(view: View, data: AutoPaySetupLandingPageDataModel) {
        if (Verify.isEmpty(data.nickname)) {
            // payment method without nickname
            val paymentMethod = view.findViewById<TextView>(R.id.nickname_text)
            paymentMethod.text = data.lastFourDigits
            // Card icon on the left and an arrow on the right, while the nickname variant below
            // shows only the icon.
            paymentMethod.setCompoundDrawablesWithIntrinsicBounds(data.cardIcon, 0, R.drawable.ic_arrow_right, 0)
            view.findViewById<View>(R.id.payment_method_layout).also {
                it.setOnClickListener(this)
                it.show()
            }
            view.findViewById<View>(R.id.payment_method_with_nickname_layout).remove()
        } else {
            // payment method with nickname
            val paymentMethod = view.findViewById<TextView>(R.id.payment_method_alt)
            // Bolds the nickname plus a trailing space, then appends the last four digits; for
            // example, nickname Home and digits 1234 render as a bold "Home " followed by 1234.
            paymentMethod.text = Commons.getHtmlText("<b>${data.nickname} </b>${data.lastFourDigits}")
            paymentMethod.setCompoundDrawablesWithIntrinsicBounds(data.cardIcon, 0, 0, 0)
            view.findViewById<View>(R.id.payment_method_with_nickname_layout).also {
                it.setOnClickListener(this)
                it.show()
            }

            view.findViewById<View>(R.id.payment_method_layout).remove()
        }
    }

    fun bindLandingPage(view: View) {
        val setupLandingPageData = iAutoPayActivity.setupLandingPageData

        val discount = view.findViewById<TextView>(R.id.discount)
        // A null discount removes the line instead of formatting null into the string.
        if (setupLandingPageData.discount != null) {
            discount.text = getString(R.string.auto_pay_discount, setupLandingPageData.discount)
        } else {
            discount.remove()
        }

        // With no bill due date, all three date lines are removed and a generic recurring payment
        // line is shown instead; otherwise the first payment line appears only when its value is
        // non-empty.
        if (setupLandingPageData.billDue != null) {
            if (!Verify.isEmpty(setupLandingPageData.firstPayment)) {
                view.findViewById<TextView>(R.id.first_payment).text = getString(R.string.auto_pay_first_payment, setupLandingPageData.firstPayment)
            } else {
                view.findViewById<View>(R.id.first_payment).remove()
            }
            view.findViewById<TextView>(R.id.bill_due).text = getString(R.string.auto_pay_bill_due, setupLandingPageData.billDue)

            // A null recurring day is formatted as an empty string rather than the text null.
            view.findViewById<TextView>(R.id.recurring_day).text = getString(R.string.auto_pay_setup_recurring_day, setupLandingPageData.recurringDay
                    ?: "")
        } else {
            view.findViewById<View>(R.id.first_payment).remove()
            view.findViewById<View>(R.id.bill_due).remove()
            view.findViewById<View>(R.id.recurring_day).remove()
            view.findViewById<View>(R.id.recurring_payment).show()
        }

        bindPaymentMethod(view, setupLandingPageData)
        view.findViewById<View>(R.id.auto_pay_faq).setOnClickListener(this)
        view.findViewById<View>(R.id.auto_pay_terms).setOnClickListener(this)
        // Uses the single-click extension rather than this fragment's listener, so enrollment is
        // requested here and never through onClick.
        view.findViewById<View>(R.id.button_agree_autopay).setSingleOnClickListener {
            iAutoPayActivity.onEnrollRequested()
        }
        if (setupLandingPageData.showSprintMigrationText) {
            view.findViewById<View>(R.id.migration_message_content).apply {
                show()
                setOnClickListener(this@AutoPaySetupMainFragment)
            }
        } else {
            view.findViewById<View>(R.id.migration_message_content).remove()
        }
        // Kept in a field because onClick receives only the tapped view, not the landing data.
        showMoreMigrationDetails = setupLandingPageData.showMoreMigrationDetails
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.payment_method_layout, R.id.payment_method_with_nickname_layout -> {
                iAutoPayActivity.editMethod(false)
            }
            R.id.auto_pay_faq -> {
                iAutoPayActivity.onFaqRequested()
            }
            R.id.auto_pay_terms -> {
                iAutoPayActivity.onTermsRequested()
            }
            R.id.migration_message_content -> {
                iAutoPayActivity.showSprintMigrationScreen(showMoreMigrationDetails)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation, so every findViewById lookup during binding targets the inflated
        // layout.
        bindLandingPage(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.auto_pay_setup_main_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Returns a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(): AutoPaySetupMainFragment =
                AutoPaySetupMainFragment()
    }
}
