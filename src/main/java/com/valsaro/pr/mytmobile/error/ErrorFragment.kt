/*
 * Shows the message_unavailable layout and acts as the navigator for its own ErrorViewModel. The
 * view model's goBack closes the screen through the host activity's back handling.
 */
package com.valsaro.pr.mytmobile.error

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment

class ErrorFragment : TmoViewModelFragment(), ErrorNavigator {

    private var viewModel: ErrorViewModel? = null

    override fun closeScreen() {
        // If the fragment is detached, activity is null and nothing happens.
        activity?.onBackPressed()
    }

    override fun initViewModel() {
        viewModel = ErrorViewModel()
        viewModel?.navigator = this
    }

    override fun obtainViewModel(): ErrorViewModel {
        // initViewModel must run first, or this throws a NullPointerException.
        return viewModel!!
    }

    override fun getBindingVariable(): Int {
        return 10
    }

    override fun getLayoutId(): Int {
        return R.layout.message_unavailable
    }

    override fun handleError(throwable: Throwable) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
