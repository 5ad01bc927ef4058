/*
 * Shows the payment terms screen and sets up the shared guest pay toolbar for it. The view is
 * inflated without keeping a binding. setupToolbar then clears the subtitle, sets the terms title,
 * tags the back icon with this page's analytics id and routes the back tap to the controller's
 * moveBack. backArrowDestination names the bill page as the way back.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.cardengine.R.drawable.ic_arrow_back_black
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.FragmentGuestpayTmoTermsBinding

public class GuestPayTMOTermsFragment : GuestPayBaseFragment() {

    override val pageId: String
        get() = getString(R.string.page_id_guest_terms)

    override val backArrowDestination: String
        get() = getString(R.string.page_id_guest_bill)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is not stored because this fragment never touches its views after inflation.
        return FragmentGuestpayTmoTermsBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
    }

    fun setupToolbar() {
        // The subtitle is cleared explicitly, so whatever the toolbar showed before does not stay
        // on this screen.
        iGuestPayController.setToolbarSubTitle(null)

        iGuestPayController.setToolbarTitle(getString(R.string.payments_terms_title))

        iGuestPayController.setToolbarBackIconAnalyticsPageId(pageId)

        iGuestPayController.setToolbarBackIcon(ic_arrow_back_black)
        // Unlike the success screen, which finishes, a back tap here delegates to the controller's
        // moveBack.
        iGuestPayController.setToolbarBackIconListener { iGuestPayController.moveBack() }
    }
}
