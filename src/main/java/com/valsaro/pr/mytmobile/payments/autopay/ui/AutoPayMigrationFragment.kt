/*
 * Shows AutoPay migration information in one of two layouts, chosen by a flag passed at creation,
 * and sets up the toolbar. newInstance stores both flags in the arguments bundle. getPageId picks
 * the setup or manage page id from isSetupFlow. onViewCreated builds the UI and then the toolbar,
 * whose back icon calls iAutoPayActivity.goBack().
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.AutoPayMigrationFragmentBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf

class AutoPayMigrationFragment : BaseAutoPayFragment() {

  companion object {
    /**
     * Argument key for the flag that setupUI reads to choose between the two detail layouts.
     */
    private const val KEY_SHOW_MORE_MIGRATION_DETAILS = "more_details"

    fun newInstance(showMoreMigrationDetails: Boolean, isSetupFlow: Boolean): AutoPayMigrationFragment {
      return AutoPayMigrationFragment().apply {
        arguments = Bundle().apply {
          putBoolean(KEY_SHOW_MORE_MIGRATION_DETAILS, showMoreMigrationDetails)
          putBoolean("is_setup_flow", isSetupFlow)
        }
        TmoLog.d("<AutoPay> Initializing AutoPayTermsFragment. isSetupFlow: $isSetupFlow, showMoreMigrationDetails: $showMoreMigrationDetails")
      }
    }
  }

  private lateinit var binding: AutoPayMigrationFragmentBinding
  override fun getPageId(): String = if (isSetupFlow) {
      getString(R.string.page_id_auto_pay_setup_migration)
    } else {
      getString(R.string.page_id_auto_pay_manage_migration)
    }

  @SuppressLint("InflateParams")
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = AutoPayMigrationFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupUI()
    setupToolbar()
  }

  private fun setupToolbar() {
    iAutoPayActivity.run {
      setToolbarTitle(getString(R.string.auto_pay_title))
      setToolbarSubTitle(null)
      // Reuses getPageId, so the back icon reports the setup or manage page id to match the
      // current flow.
      setToolbarBackIconAnalyticsPageId(getPageId())
      setToolbarBackIcon(com.valsaro.cardengine.page.R.drawable.ic_arrow_back_black)
      setToolbarBackIconListener { iAutoPayActivity.goBack() }
      showToolbar()
    }
  }

  private fun setupUI() {
    // Missing arguments or a missing key both give false. Then layoutDetails is shown and
    // layoutMoreDetails removed; with true it is the reverse, so exactly one of the two is
    // visible.
    val showMoreDetails = arguments?.getBoolean(KEY_SHOW_MORE_MIGRATION_DETAILS, false) ?: false
    binding.layoutDetails.showOrRemoveIf { !showMoreDetails }
    binding.layoutMoreDetails.showOrRemoveIf { showMoreDetails }
  }
}
