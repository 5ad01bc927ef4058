/*
 * Shows the confirmation screen after AutoPay is managed, filling it from the page data returned
 * by iAutoPayActivity.manageSuccessPageData(). onViewCreated calls setupUI, which sets each
 * confirmation message or removes its view when that message is null, adds one table row per
 * details entry, and sets up the optional survey tidbit and Manage AutoPay button. It also wires
 * the back, done and show/hide controls. Both the physical back press and the done button lead to
 * iAutoPayActivity.done().
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.AutoPayManageSuccessFragmentBinding
import androidx.core.view.isVisible
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf

class AutoPayManageSuccessFragment : BaseAutoPayFragment() {
  companion object {
    fun newInstance(): AutoPayManageSuccessFragment {
      TmoLog.d("<AutoPay> Initializing AutoPayManageSuccessFragment.")
      return AutoPayManageSuccessFragment()
    }
  }

  /**
   * Assigned in onCreateView, so it must not be read before the view is created.
   */
  private lateinit var binding: AutoPayManageSuccessFragmentBinding
  override fun getPageId(): String = getString(R.string.page_id_auto_pay_manage_success)

  @SuppressLint("InflateParams")
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = AutoPayManageSuccessFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupUI()
  }

  private fun setupUI() {
    val pageDataModel = iAutoPayActivity.manageSuccessPageData()
    // When the page data is null, every data-driven view keeps its layout default; only the back,
    // toggle and done listeners below are still installed.
    pageDataModel?.let { successDetails ->
      successDetails.messagePaymentMethod.setTextOrHide(binding.confirmationPayment)
      successDetails.messageNextAutoPay.setTextOrHide(binding.confirmationFirstAutopay)
      successDetails.messageBillDue.setTextOrHide(binding.confirmationDueDate)
      successDetails.messageDiscount.setTextOrHide(binding.confirmationDiscount)
      binding.confirmationRecurring.showOrRemoveIf { successDetails.displayMessageRecurringPayment }

      // Populate payment details
      populateDetails(successDetails.details)

      // Survey tidbit
      val surveyUrl = successDetails.surveyUrl
      // The result is the configured survey view only when surveyUrl is non-null, and null
      // otherwise. The title and action text fall back to string resources when the server sends
      // none.
      val surveyTidbit = surveyUrl?.let { url ->
        binding.surveyTidbit.paymentFeedbackSurvey.apply {
          setMessage(successDetails.surveyUrlTitle ?: getString(R.string.auto_pay_success_survey_feedback))
          setAction(successDetails.surveyUrlText ?: getString(R.string.auto_pay_success_survey_action_text))
          setActionOnClickListener { iAutoPayActivity.showPririmexSurvey(url) }
          show()
        }
      }

      // A null result means there is no survey URL, so the tidbit is removed from the layout.
      if (surveyTidbit == null) {
        binding.surveyTidbit.paymentFeedbackSurvey.remove()
      }

      // CTA Button: Manage AutoPay
      if (successDetails.canShowManageAutoPayCta == true) {
        binding.buttonManageAutopay.setSingleOnClickListener {
          iAutoPayActivity.onManageAutoPayClicked()
        }
        binding.buttonManageAutopay.show()
      } else {
          binding.buttonManageAutopay.remove()
      }
    }

    setOnPhysicalBackPressedListener { onPhysicalBackPressed() }
    binding.detailsShowHideLayout.setOnClickListener { changeDetailsState() }
    binding.okButtonDone.setSingleOnClickListener { onPhysicalBackPressed() }

  }

  fun onPhysicalBackPressed() {
    iAutoPayActivity.done()
  }

  /**
   * A null message removes the TextView rather than leaving it empty, so it takes no space; any
   * non-null text, even empty, is set and shown.
   */
  private fun CharSequence?.setTextOrHide(textView: TextView) {
    if (this != null) {
      textView.setText(this)
      textView.show()
    } else {
      textView.remove()
    }
  }

  /**
   * Visibility is read before toggling so the chevron matches the new state. A visible table is
   * removed and gets the down chevron; a removed table is shown and gets the up chevron.
   */
  private fun changeDetailsState() {
    val tableVisible = binding.detailsTable.isVisible
    binding.detailsTable.showOrRemoveIf { !tableVisible }
    if (tableVisible) {
      binding.detailsShowHideLayout.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_chevron, 0)
    } else {
      binding.detailsShowHideLayout.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_chevron, 0)
    }
  }

  /**
   * Rows follow the map's key iteration order, and a null map adds nothing. Each call appends rows
   * without clearing existing ones, so two calls would list every entry twice.
   */
  private fun populateDetails(details: Map<String, CharSequence>?) {
    if (details != null) {
      for (key in details.keys) {
        // The row is inflated with attachToRoot false so the table's layout params apply; it is
        // added to the table explicitly below.
        val row = layoutInflater.inflate(R.layout.auto_pay_setup_success_detail_row, binding.detailsTable, false) as TableRow
        row.findViewById<TextView>(R.id.key).text = key
        row.findViewById<TextView>(R.id.value).text = details[key]
        binding.detailsTable.addView(row)
      }
    }
  }

}
