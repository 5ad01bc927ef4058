/*
 * Shows a survey page in a WebView. The fragment is created through newInstance, which stores the
 * page URL in its arguments. Once the view exists, it sets the toolbar title, loads the
 * allowed-list configuration, and then sets up the WebView and loads that URL. Every navigation
 * inside the page is intercepted: URLs with a scheme that WebUrlSchemeHandler supports are handed
 * to it, allowed-listed URLs load in the same WebView, and anything else is opened through
 * Browser.open.
 */
package com.valsaro.pr.mytmobile.pririmex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsaro.coredata.config.model.AllowedListConfigData
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.BaseActivity
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.databinding.PririmexSurveyWebviewBinding
import com.valsaro.pr.mytmobile.home.webcontent.WebUrlSchemeHandler
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@StabilityInferred(parameters = 0)
class SurveyWebViewFragment : TMobileFragment() {

    private val loadConfigUseCase: LoadConfigUseCase by inject()
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PririmexSurveyWebviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PririmexSurveyWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbarTitle()
        getAllowedListAndInitialize()
    }

    private fun getAllowedListAndInitialize() {
        lifecycleScope.launch {
            // Runs the block each time the view lifecycle reaches STARTED and cancels it on
            // STOPPED, so coming back to the fragment loads the config again, rebuilds the WebView
            // client and reloads the URL.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadConfigUseCase().run {
                    initializeWebView(allowedList)
                }
            }
        }
    }

    private fun initializeWebView(allowedList: AllowedListConfigData) {
        binding.webview.apply {
            settings.apply {
                // Pop-ups and multiple windows are turned off so that navigation stays within this
                // single WebView.
                javaScriptCanOpenWindowsAutomatically = false
                setSupportMultipleWindows(false)
            }
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    if (view != null && request != null) {
                        val url = request.url.toString()
                        with(WebUrlSchemeHandler(view.context, url)) {
                            if (isSupportedSchema()) {
                                handle()
                            } else {
                                with(Browser) {
                                    if (isUrlAllowedListed(url, allowedList)) {
                                        view.loadUrl(url)
                                    } else {
                                        open(url)
                                    }
                                }
                            }
                        }
                    }
                    // Returning true tells the WebView not to load the URL itself. Every case is
                    // handled above, including the allowed-list case, which calls loadUrl
                    // explicitly; a null view or request is simply dropped.
                    return true
                }
            }
            // Needs newInstance to have stored a URL; if it is missing, the !! throws
            // NullPointerException.
            val url = arguments?.getString(KEY_URL)!!
            loadUrl(url)
        }
    }

    /**
     * Update Toolbar title
     */
    private fun updateToolbarTitle() {
        (activity as? BaseActivity<*, *>)?.appToolbarController?.setToolbarTitle(R.string.title_feedback)
    }

    companion object {
        private const val KEY_URL = "key_url"

        fun newInstance(url: String) = SurveyWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_URL, url)
            }
        }
    }
}
