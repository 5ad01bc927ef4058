/*
 * Shows web content and, when a login-page-closed bus event arrives while the web view is on the
 * sign-in path with no back history, navigates up. The paused flag and pendingAction link the
 * lifecycle callbacks to the bus handler: an event received while paused stores the navigation,
 * and the next onResume runs it once. onResume also, if the navigation argument asks for it, makes
 * the physical back button close the screen with a slide-down transition.
 */
package com.valsaro.pr.mytmobile.payments.idp.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener
import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment
import org.koin.android.ext.android.getKoinScope
import kotlin.LazyThreadSafetyMode

internal class IDPWebContentFragment : WebContentFragment() {

    companion object {

        private const val LOGIN_PAGE_PATH = "/signin"

    }

    private val navArgs: IDPWebContentFragmentArgs by navArgs()

    val asyncFusionReporter: AsyncFusionReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    { getKoinScope().get<AsyncFusionReporter>() }

    private var paused = false
    private var pendingAction: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun handleBusEvent(event: BusEvent) {
        super.handleBusEvent(event)

        // When the user closes the login page and the web view has no history left,
        // navigate up; if paused, defer this until the fragment resumes.
        if (event.name == "login.event.login_page_closed_by_user") {
            // A null webView or URL makes both checks fail, so nothing happens; both the sign-in
            // path and an empty back stack are required.
            if (webView?.getCurrentUrl()?.contains(LOGIN_PAGE_PATH) == true
                && webView?.canGoBack() == false
            ) {
                if (paused) {
                    // Only the latest deferred action is kept, so repeated events while paused
                    // still lead to a single navigateUp on resume.
                    pendingAction = {
                        findNavController().navigateUp()
                    }
                } else {
                    findNavController().navigateUp()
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
        // The flag must be cleared before the pending action runs, so that the handler sees a
        // resumed fragment from then on.
        paused = false
        pendingAction?.invoke()
        // Cleared after running so that later resumes do not navigate again.
        pendingAction = null
        if (!navArgs.closeIdpOnBackPressed) return
        // Registered again on every resume while the argument is true.
        setOnPhysicalBackPressedListener { close() }
    }

    fun close() {
        // The activity is taken before finish() so that the transition is applied to that same
        // activity.
        val activity = requireActivity()
        finish()
        activity.overridePendingTransition(
            R.anim.layout_stay_animation,
            R.anim.layout_animation_slide_down
        )
    }
}
