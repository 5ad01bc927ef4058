/*
 * Shows the receipt after a guest payment succeeds. Once the view exists, it hides the toolbar and
 * fills the fields from the view model's payment success data. It then wires the login button and
 * the details toggle, and registers for physical back presses; both the button and back call
 * finish. Only one of the phone and account rows is shown, and the email row is hidden when there
 * is no email.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton
import com.valsaro.pr.mytmobile.payments.common.TMOPaymentUtils
import com.valsaro.pr.mytmobile.utils.FragmentHelper

class UnAuthTMOSuccessFragment : UnAuthBaseFragment(), FragmentHelper.FragmentOnPhysicalBackPressedListener {


  override fun onCreateView(
          inflater: LayoutInflater, container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_un_auth_tmo_success, container, false)
  }

  override fun onPhysicalBackPressed() {
    finish()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupClickListeners()
    // Registration happens after the view is set up, so a back press calls finish rather than any
    // default navigation.
    FragmentHelper.setFragmentOnPhysicalBackPressedListener(this, this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override val pageId: String get() {
    return getString(R.string.page_id_guest_success)
  }

  override val backArrowDestination: String? get() {
    return null
  }

  fun setupClickListeners() {
    // bindPaymentDetails runs here, so the fields are filled before any listener can fire.
    iUnAuthController.hideToolbar()
    bindPaymentDetails()

    requireView().findViewById<AnalyticsButton>(R.id.button_login).setOnClickListener {
      finish()
    }
    requireView().findViewById<RelativeLayout>(R.id.details_show_hide_layout).setOnClickListener {
      toggleDetails()
    }
  }

  fun bindPaymentDetails() {
    val guestPaySuccessData = getViewModel().getPaymentSuccessData()

    requireView().findViewById<TextView>(R.id.value_reference).text = guestPaySuccessData.reference
    requireView().run {
      // The screen-reader text comes from TMOPaymentUtils.separateDigits, so it can differ from
      // the displayed reference.
      findViewById<TextView>(R.id.value_reference).contentDescription =
              TMOPaymentUtils.separateDigits(guestPaySuccessData.reference.toString())
    }
    requireView().findViewById<TextView>(R.id.value_amount).text = guestPaySuccessData.amount
    requireView().findViewById<TextView>(R.id.value_date).text = guestPaySuccessData.date

    // A phone that is null or "" shows the account number and drops the phone row. Otherwise the
    // phone is formatted with US conventions and the account row is dropped, so exactly one of the
    // two rows is hidden.
    if (guestPaySuccessData.phone.isNullOrEmpty()) {
      requireView().findViewById<TextView>(R.id.value_account).text = guestPaySuccessData.account
      requireView().findViewById<LinearLayout>(R.id.row_phone).visibility = View.GONE
    } else {
      requireView().findViewById<TextView>(R.id.value_phone).text =
              PhoneNumberUtils.formatNumber(guestPaySuccessData.phone, "US");
      requireView().findViewById<LinearLayout>(R.id.row_account).visibility = View.GONE
    }

    requireView().findViewById<TextView>(R.id.value_name).text = guestPaySuccessData.name
    // For example, card type VISA and last four 1234 display as "VISA ****1234".
    requireView().findViewById<TextView>(R.id.value_method).text = String.format("%s ****%s", guestPaySuccessData.cardType.toString(), guestPaySuccessData.last4CardNumber)
    val cardType = TMOPaymentUtils.getCardTypeA11Text(guestPaySuccessData.cardType.toString())
    // The spoken text combines the card type string resource from getCardTypeA11Text with the
    // separated last four digits.
    requireView().findViewById<TextView>(R.id.value_method).contentDescription =
            getString(R.string.guest_pay_card_ending_in,
                    getString(cardType), TMOPaymentUtils.separateDigits(guestPaySuccessData.last4CardNumber.toString()))

    // A null or empty email hides the whole row, leaving the value field unset.
    if (guestPaySuccessData.email.isNullOrEmpty()) {
      requireView().findViewById<LinearLayout>(R.id.row_email).visibility = View.GONE
    } else {
      requireView().findViewById<TextView>(R.id.value_email).text = guestPaySuccessData.email
    }
  }

fun toggleDetails() {
    // isClose is true when the details are showing, so this click collapses them. The label
    // switches to the "show" text, the chevron points down, and the scroll view becomes GONE. A
    // hidden section flips the other way.
    val isClose = requireView().findViewById<ScrollView>(R.id.scroll_view).visibility == View.VISIBLE
    requireView().findViewById<TextView>(R.id.details_show_hide_label).setText(if (isClose)
      R.string.auto_pay_on_confirmation_show
    else
      R.string.auto_pay_on_confirmation_hide)
    requireView().findViewById<ImageView>(R.id.details_show_hide_chevron).setImageResource(if (isClose)
      R.drawable.down_chevron else R.drawable.up_chevron)
    requireView().findViewById<ScrollView>(R.id.scroll_view).visibility = if (isClose) View.GONE else View.VISIBLE
  }

}
