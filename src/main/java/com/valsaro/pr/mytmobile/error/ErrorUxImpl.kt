/*
 * Shows error pages in place of a fragment and starts a login or a token refresh. The two page
 * methods build an error fragment through ErrorFragmentFactory and put it over the screen with
 * replaceErrorPage. Only when that returns true do they register a result listener keyed by the
 * page type, so a later result with ERROR_RETRY set runs the RetryAction. replaceErrorPage and
 * setErrorResultListener both pick the NavHostFragment's parent manager when the fragment sits in
 * a NavHostFragment.
 */
package com.valsaro.pr.mytmobile.error

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.error.network.ErrorFragmentFactory
import com.valsaro.pr.mytmobile.extensions.canReplaceFragment
import com.valsaro.pr.mytmobile.login.AfterLoginSuccessAction
import com.valsaro.pr.mytmobile.login.LoginManager

class ErrorUxImpl(val loginManager: LoginManager,
                    val authMode: AuthMode
) : ErrorUx {

    companion object {
        /**
         * Boolean key in the fragment result; true asks for the retry action to run.
         */
        const val ERROR_RETRY = "error_retry"
        /**
         * Back stack entry name for every error page transaction.
         */
        const val ERROR_PAGE = "error_page"
    }

    fun setErrorResultListener(errorFragment: Fragment, requestKey: String, action: RetryAction) {
        // A fragment can hold one result listener per key, so registering again for the same page
        // replaces the earlier retry action.
        // The result comes from the fragment manager that replaceErrorPage put the error page in.
        val manager = (errorFragment.parentFragment as? NavHostFragment)?.parentFragmentManager ?: errorFragment.parentFragmentManager
        // errorFragment is the lifecycle owner, so the listener is dropped once it is destroyed;
        // getBoolean gives false when the key is absent, so a result without it never retries.
        manager.setFragmentResultListener(requestKey, errorFragment) { key, result ->
            val retry = result.getBoolean(ERROR_RETRY)

            if (requestKey == key && retry) {
                action.retry()
            }
        }
    }

    @VisibleForTesting
    fun replaceErrorPage(currFragment: Fragment, errorFragment: Fragment): Boolean {

        // Returns false with no change when the fragment has no activity or the activity reports
        // that a fragment can't be replaced now.
        currFragment.activity?.let { fragmentActivity ->
            if (!fragmentActivity.canReplaceFragment()) return false
        }

        ?: return false

        //replace the full parent
        currFragment.parentFragment?.let { parent ->
            parent.view?.let { parentView ->
                // A NavHostFragment's own fragments are its navigator's alone (a fragment that it
                // didn't navigate to ends the app), so the error page takes the whole host's place.
                (if (parent is NavHostFragment) parent.parentFragmentManager else parent.childFragmentManager).beginTransaction()
                    .addToBackStack(ERROR_PAGE)
                    .replace(parentView.id, errorFragment).commit()
                // true tells the caller the page now covers the parent, so it registers the retry
                // listener.
                return true
            }
        }

        //replace the view tagged "showing_message" inside the current fragment
        currFragment.view?.let {
            // Fallback when there is no parent or the parent has no view; with no tagged view
            // nothing is shown.
            val showingMessageViewHolder = it.findViewWithTag<View>("showing_message")
            showingMessageViewHolder?.let {
                currFragment.childFragmentManager.beginTransaction()
                    .addToBackStack(ERROR_PAGE)
                    .replace(showingMessageViewHolder.id, errorFragment).commit()
            }
        }

        return false
    }

    override fun withOfflinePage(fragment: Fragment, componentId: Class<*>, errorSource: String, errorCode: Int, errorMessage: String, action: RetryAction) {

        // The offline page shows pull to refresh and the primary button but not the secondary one.
        val errorFragment = ErrorFragmentFactory.create("offline", bundleOf(
            "error.page.show.pull.to.refresh" to true,
            "error.page.show.primary.button" to true,
            "error.page.show.secondary.button" to false,
            "com.valsaro.pr.mytmobile.error.component_id" to componentId,
            "com.valsaro.pr.mytmobile.error.source" to errorSource,
            "com.valsaro.pr.mytmobile.error.code" to errorCode,
            "com.valsaro.pr.mytmobile.error.message" to errorMessage
        ))

        if (replaceErrorPage(fragment, errorFragment)) {
            setErrorResultListener(fragment, "offline", action)
        }
    }

    override fun withReLogin(fragment: Fragment, componentId: Class<*>, errorSource: String, errorCode: Int, errorMessage: String, action: AfterLoginSuccessAction?) {
        // Nothing happens when the fragment has no activity; when authMode.isAuth() is false only
        // a token refresh is requested, otherwise a login, carrying action when one is given.
        fragment.activity?.let { fragmentActivity ->
            when {
                !this.authMode.isAuth() -> {
                    loginManager.requestRefreshToken()
                }
                action != null -> {
                    loginManager.requestLogin(fragmentActivity, action)
                }
                else -> {
                    loginManager.requestLogin(fragmentActivity)
                }
            }
        }
    }

    override fun withTechnicalDifficultiesPage(fragment: Fragment, componentId: Class<*>, errorSource: String, errorCode: Int, errorMessage: String, action: RetryAction) {
        // Same as the offline page but with no primary button, and the listener uses the key
        // "technical_difficulties".
        val errorFragment = ErrorFragmentFactory.create("technical_difficulties", bundleOf(
            "error.page.show.pull.to.refresh" to true,
            "error.page.show.primary.button" to false,
            "error.page.show.secondary.button" to false,
            "com.valsaro.pr.mytmobile.error.component_id" to componentId,
            "com.valsaro.pr.mytmobile.error.source" to errorSource,
            "com.valsaro.pr.mytmobile.error.code" to errorCode,
            "com.valsaro.pr.mytmobile.error.message" to errorMessage
        ))

        if (replaceErrorPage(fragment, errorFragment)) {
            setErrorResultListener(fragment, "technical_difficulties", action)
        }
    }
}
