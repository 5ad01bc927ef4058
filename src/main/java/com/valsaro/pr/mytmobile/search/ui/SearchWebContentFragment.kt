/*
 * Web content screen in search that navigates up when the login page is closed while a sign-in
 * page with no back history is showing. If paused, navigation waits for the next resume.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.navigation.fragment.NavHostFragment
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment

class SearchWebContentFragment : WebContentFragment() {

    var paused = false

    // Navigation deferred until the fragment is resumed again
    var pendingAction: (() -> Unit)? = null

    override fun handleBusEvent(event: BusEvent) {
        super.handleBusEvent(event)
        if (event.name == "login.event.login_page_closed_by_user") {
            // Needs a URL containing /signin and no back history; a null webView fails both
            // checks, so nothing happens.
            if (webView?.getCurrentUrl()?.contains("/signin") == true && webView?.canGoBack() == false) {
                val action: () -> Unit = { NavHostFragment.findNavController(this).navigateUp() }
                if (paused) {
                    pendingAction = action
                } else {
                    action()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Runs the deferred navigation at most once, then clears it so a later resume does not
        // repeat it.
        pendingAction?.let {
            it.invoke()
            pendingAction = null
        }
    }
}
