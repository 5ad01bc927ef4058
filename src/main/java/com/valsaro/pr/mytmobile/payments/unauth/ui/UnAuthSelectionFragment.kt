/*
 * The first guest pay screen, where the user picks the T-Mobile or Sprint payment flow or returns
 * to login. It inflates its layout and routes all three controls to one click handler. It also
 * sets the T-Mobile button's analytics destination, depending on whether the unauth payment config
 * is native. Toolbar setup goes through the host controller in onStart, which runs after
 * onViewCreated has stored this fragment's pageId in the view model.
 */
package com.valsaro.pr.mytmobile.payments.unauth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton
import com.valsaro.pr.mytmobile.analytics.AnalyticsHTMLTextView
import com.valsaro.pr.mytmobile.payments.TMOPayments
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentConfig

class UnAuthSelectionFragment : UnAuthBaseFragment(), View.OnClickListener {

    override val pageId: String
        get() = getString(R.string.page_id_guest_selection)
    override val backArrowDestination: String
        get() = getString(R.string.login_destination)

    /**
     * Chooses the analytics destination for the T-Mobile button rather than this screen's own
     * pageId: one page id when the config is native, another otherwise.
     */
    private fun resolvePageId(): String {
        return if (UnAuthPaymentConfig.isNative()) {
            getString(R.string.page_id_guest_account)
        } else {
            getString(R.string.page_id_guest_pay_web)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_un_auth_selection, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the toolbar is set up again whenever the fragment becomes
        // visible, for example after returning from a launched flow.
        iUnAuthController.initializeToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call stores pageId and backArrowDestination in the shared view model before
        // listeners are wired.
        super.onViewCreated(view, savedInstanceState)

        setClickListeners()
        setAnalyticsDestination(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_tmobile -> TMOPayments.launchTmobileFlow(this)
            R.id.button_sprint -> TMOPayments.launchSprintFlow(this)
            // Ids not listed here are ignored.
            R.id.action_login -> finish()
        }
    }

    private fun setAnalyticsDestination(view: View) {
        val attrs = view.findViewById<AnalyticsButton>(R.id.button_tmobile).analyticAttrs
        // If the button has no analytics attributes, no destination is set.
        attrs?.pageDestination = resolvePageId()
    }

    private fun setClickListeners() {
        // requireView is valid here because this runs from onViewCreated, after onCreateView has
        // returned the view.
        requireView().findViewById<AnalyticsButton>(R.id.button_tmobile).setOnClickListener(this)
        requireView().findViewById<AnalyticsButton>(R.id.button_sprint).setOnClickListener(this)
        requireView().findViewById<AnalyticsHTMLTextView>(R.id.action_login).setOnClickListener(this)
    }
}
