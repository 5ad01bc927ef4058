/*
 * Runs inside a coroutine scope and stops at once when the fragment reports its web view as
 * initialized. Otherwise it suspends while the view model fetches config, stores the result on the
 * fragment, and only then sets up the web view and starts loading.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.os.Bundle
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the config and sets up the webView if it has not been set up yet.
 */
class WebContentFragmentGetConfigDataBeforeContinueClosure1x1(
    private val fragment: WebContentFragment,
    private val savedInstanceState: Bundle?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.webViewInitialized) {
            return
        }

        TmoLog.d("<TmoAppWeb> getConfigDataBeforeContinue - webView is not setup, getting config and setting up webView : bundle=$savedInstanceState")

        fragment.config = fragment.webContentViewModel.getConfigSuspend()
        // The field is read back into a local so the null check smart-casts; a null config only
        // logs and leaves the web view unset.
        val loadedConfig = fragment.config
        if (loadedConfig != null) {
            fragment.setupWebView(savedInstanceState, loadedConfig)
            fragment.startLoadWebUrl(null)
        } else {
            TmoLog.d("<TmoAppWeb> getConfigDataBeforeContinue: config is not loaded from the view model")
        }
    }
}
