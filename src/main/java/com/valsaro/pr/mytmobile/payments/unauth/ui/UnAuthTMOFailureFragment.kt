/*
 * Shows the guest payment failure screen, filling its title, description and optional action
 * button from the view model's failure data and routing button taps. onViewCreated calls
 * initViews, which hides the toolbar, registers this fragment as the click listener for both
 * buttons and binds the data. Binding stores the edit flag in editAction, and
 * onActionButtonClicked reads it later to choose between reopening guest card entry through
 * TMOPayments.addGuestPayCard and going back. The cancel button always goes back.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton
import com.valsaro.pr.mytmobile.apigee.ApigeeToken
import com.valsaro.pr.mytmobile.payments.TMOPayments
import com.valsaro.pr.mytmobile.payments.guestpay.model.GuestPayMetadataCoreMapper

class UnAuthTMOFailureFragment : UnAuthBaseFragment(), View.OnClickListener {
    /**
     * Set only while binding: null when no action button is shown, otherwise the failure data's
     * edit flag.
     */
    private var editAction: Boolean? = null

    override val pageId: String
        get() = getString(R.string.page_id_guest_failure)

    private fun onActionButtonClicked() {
        // When editAction is null, isEditAction returns false, so the tap falls through to going
        // back.
        if (isEditAction()) {
            iUnAuthController.setToolbarTitle(getString(R.string.guest_pay_by_card))
            iUnAuthController.showToolbar()
            getViewModel().msisdn.let {
                // The toolbar is titled and shown again before card entry starts, undoing the hide
                // done in initViews; metadata is mapped only when present, otherwise null is
                // passed.
                TMOPayments.addGuestPayCard(it, this, getViewModel().guestPayMetadata?.let(GuestPayMetadataCoreMapper::map), true, ApigeeToken.currentToken.orEmpty())
            }
        } else {
            goBack()
        }
    }

    override val backArrowDestination: String? get() = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun goBack() {
        // If the fragment is detached, activity is null and nothing happens.
        activity?.onBackPressed()
    }

    private fun initViews() {
        iUnAuthController.hideToolbar()
        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        requireView().findViewById<AnalyticsButton>(R.id.button_action).setOnClickListener(this)
        requireView().findViewById<AnalyticsButton>(R.id.button_cancel).setOnClickListener(this)

        bindFailureData()
    }

    private fun bindFailureData() {
        val data = getViewModel().getPaymentFailureData()

        requireView().findViewById<TextView>(R.id.error_title).text = data.title
        requireView().findViewById<TextView>(R.id.error_description).text = data.description

        // A null or empty CTA title hides the action button and clears editAction, so no stale
        // flag from an earlier bind remains.
        if (data.ctaTitle.isNullOrEmpty()) {
            requireView().findViewById<AnalyticsButton>(R.id.button_action).visibility = View.GONE
            editAction = null
        } else {
            requireView().findViewById<AnalyticsButton>(R.id.button_action).let {
                it.text = data.ctaTitle
                editAction = data.editAction

                // The analytics destination follows the same flag the tap uses: the edit-card page
                // for an edit action, otherwise the bill page.
                when {
                    isEditAction() -> it.analyticAttrs?.pageDestination = getString(R.string.page_id_guest_edit_card)
                    else -> it.analyticAttrs?.pageDestination = getString(R.string.page_id_guest_bill)
                }
            }
        }
    }

    private fun isEditAction(): Boolean {
        return editAction?.let {
            it
        } ?: false
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each branch looks up its button and compares ids, so clicks from views with any
            // other id are ignored.
            requireView().findViewById<AnalyticsButton>(R.id.button_action).id -> {
                onActionButtonClicked()
            }
            requireView().findViewById<AnalyticsButton>(R.id.button_cancel).id -> {
                goBack()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_un_auth_tmo_failure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews uses requireView, so it must run here, after the layout has been inflated.
        initViews()
    }
}
