/*
 * Shows the terms for guest payment. After the view is created, it configures the shared toolbar
 * through the unauthenticated controller: it clears the subtitle, sets the title, tags the back
 * icon with this page's analytics id, and sends back taps to moveBack.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R

class UnAuthTMOTermsFragment : UnAuthBaseFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_un_auth_tmo_terms, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override val pageId: String get() {
    return getString(R.string.page_id_guest_terms)
  }

  fun setupToolbar() {
    iUnAuthController.setToolbarSubTitle(null)
    iUnAuthController.setToolbarTitle(getString(R.string.otp_terms_title))
    // pageId is read through getString, so this needs the fragment to be attached, which holds
    // during onViewCreated.
    iUnAuthController.setToolbarBackIconAnalyticsPageId(pageId)
    iUnAuthController.setToolbarBackIcon(R.drawable.ic_arrow_back_black)
    iUnAuthController.setToolbarBackIconListener { iUnAuthController.moveBack() }
  }

  /**
   * The back destination is reported as the guest bill page id.
   */
  override val backArrowDestination: String get() {
    return getString(R.string.page_id_guest_bill)
  }
}
