/*
 * Base for fragments in this flow that turn error events into either a shared error screen or a
 * login prompt, and react to that error screen's result. Subclasses supply pageId, which names the
 * page passed to the error screen, and retry(), which runs from the login callback or when the
 * error screen returns RETRY. The managers are injected lazily through Koin. The error screen's
 * result comes back through the current back stack entry's saved state handle under
 * "ERROR_FRAGMENT", which onViewCreated starts observing.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.base

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.datarepository.model.errors.ErrorResponse
import com.valsaro.datarepository.model.errors.ErrorResponseAction
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.InspectorOrangeNavigationDirections
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.inspectororange.InspectorOrangeActivity
import com.valsaro.pr.mytmobile.login.LoginManager
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
abstract class InspectorOrangeBaseFragment : Fragment {

    companion object {
        /**
         * launchCTA appends the CTA id to this prefix as is, without encoding.
         */
        const val BASE_URL_DEEPLINK = "https://www.t-mobile.com/tmoapp/cardengine?id="
        const val CTA_CONTACTUS = "contactUsPage_cta"
    }

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    abstract val pageId: String

    /**
     * Each manager is resolved on first access, not when the fragment is built.
     */
    val chromeManager: ChromeManager by inject()
    val deeplinkManager: DeeplinkManager by inject()
    val loginManager: LoginManager by inject()

    fun promptLogin() {
        // requireActivity throws if the fragment is not attached to an activity.
        loginManager.requestLogin(requireActivity()) {
            retry()
        }
    }

    abstract fun retry()

    fun handleErrorEvent(
        errorEvent: ErrorEvent,
        stayOnScreenAfterError: Boolean = false
    ) {
        // Returns without acting when getIfNotHandled yields null; the when then checks the
        // event's subtype.
        errorEvent.getIfNotHandled() ?: return
        when (errorEvent) {
            is ErrorEvent.Custom -> {
                showCommonError(errorEvent.body, pageId, stayOnScreenAfterError)
            }
            is ErrorEvent.NetworkError,
            is ErrorEvent.Unknown -> {
                // These events carry no body, so the error screen receives null errorData.
                showCommonError(null, pageId, stayOnScreenAfterError)
            }
            is ErrorEvent.Unauthorized -> {
                promptLogin()
            }
            else -> {
                // do nothing
            }
        }
    }

    fun launchCTA(ctaId: String) {
        val cta = chromeManager.getCtaForId(ctaId)
        // The returned CTA is used only as a presence check; unknown ids do nothing.
        if (cta != null) {
            val parsedUri = Uri.parse(BASE_URL_DEEPLINK + ctaId)
            // The cast throws if the fragment is hosted by a different activity or is detached.
            deeplinkManager.navigateToPage((activity as InspectorOrangeActivity), parsedUri)
        }
    }

    fun showCommonError(body: ApiError?, pageName: String, stayOnScreenAfterError: Boolean) {
        // Popping first removes this screen, so going back from the error screen skips it; with
        // true it stays underneath.
        if (!stayOnScreenAfterError) {
            findNavController().popBackStack()
        }
        val action = InspectorOrangeNavigationDirections.actionShowCommonError(
            pageName = pageName,
            errorData = body
        )
        findNavController().navigate(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current back stack entry, no observer is registered.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { it ->
            it.getLiveData<ErrorResponse>("ERROR_FRAGMENT").observe(viewLifecycleOwner) { result ->
                TmoLog.d("<InspectorOrange> RESULT from error fragment $result")
                // A null ifNotHandled means no action is taken.
                result.ifNotHandled?.let { action ->
                    when (action) {
                        ErrorResponseAction.RETRY -> retry()
                        // DONE only logs.
                        ErrorResponseAction.DONE ->
                            TmoLog.d("<InspectorOrange> what to do when DONE?")
                        else -> {
                            //do nothing
                        }
                    }
                }
            }
        }
    }
}
