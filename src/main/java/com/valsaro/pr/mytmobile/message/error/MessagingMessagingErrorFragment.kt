/*
 * Shows the messaging-unavailable error screen and acts as its own navigator: initViewModel
 * creates the view model and attaches this fragment, so a goBack call ends in closeScreen, which
 * hands off to the activity's back handling.
 */
package com.valsaro.pr.mytmobile.message.error

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment

class MessagingMessagingErrorFragment : TmoViewModelFragment(), MessagingErrorNavigator {

    private var viewModel : MessagingErrorViewModel? = null

    override fun obtainViewModel(): MessagingErrorViewModel {
        // Throws if called before initViewModel has set the view model.
        return viewModel!!
    }

    override fun closeScreen() {
        activity?.onBackPressed()
    }

    override fun getBindingVariable(): Int {
        return 14
    }

    override fun getLayoutId(): Int {
        return R.layout.message_unavailable
    }

    override fun initViewModel() {
        viewModel = MessagingErrorViewModel()
        viewModel?.navigator = this
    }

    override fun handleError(throwable: Throwable) {
        // Default NOOP implementation
    }
}
