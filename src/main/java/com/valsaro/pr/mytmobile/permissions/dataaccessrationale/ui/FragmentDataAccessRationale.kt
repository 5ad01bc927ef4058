/*
 * Shows the rationale page in a WebView and keeps a spinner up until the page has loaded.
 * onViewCreated sets up the WebView, observes the view model state and asks for a connectivity
 * check. An Available state triggers the URL fetch, UrlReady loads that URL, and the first
 * finished page swaps the spinner for the WebView. Unavailable, or Error from a failed main-page
 * load, shows a toast and calls finish. Back presses walk the WebView history before calling
 * finish.
 */
package com.valsaro.pr.mytmobile.permissions.dataaccessrationale.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valsaro.pr.androidcommon.intent.TMobileIntent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment
import com.valsaro.pr.mytmobile.databinding.FragmentDataAccessRationaleBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.remove
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import com.valsaro.pr.mytmobile.extensions.showToast
import com.valsaro.pr.mytmobile.permissions.dataaccessrationale.ui.ViewModelDataAccessRationale.State
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentDataAccessRationale : TMobileFragment() {
  private lateinit var binding: FragmentDataAccessRationaleBinding
  private val viewModel: ViewModelDataAccessRationale by viewModel()

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    TmoLog.d("<Permissions> onCreateView")
    binding = FragmentDataAccessRationaleBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    TmoLog.d("<Permissions> onViewCreated  ${TMobileIntent.toString(activity?.intent)})")
    super.onViewCreated(view, savedInstanceState)
    // The WebView client is installed before any state can reach loadUrl, so the page-finished
    // callback is in place to reveal the WebView.
    setupWebView()
    observeState()
    viewModel.checkNetworkConnectivity()
  }

  /**
   * Acts only on key release, so one press (down then up) steps back once. Returning true consumes
   * that event, and all other events return false so normal handling continues.
   */
  private fun handleBackKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
    if (event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
      onBackPressed()
      return true
    }
    return false
  }

  /**
   * Example: after following two links from the rationale page, two back presses return to it and
   * a third calls finish.
   */
  fun onBackPressed() {
    binding.webviewDataAccessRationale.apply {
      if (this.canGoBack()) {
        TmoLog.d("<Permissions> Stepping back one web page in stack.")
        this.goBack()
      } else {
        TmoLog.d("<Permissions> Web stack empty, finishing.")
        finish()
      }
    }
  }

  private fun createWebViewClient(): WebViewClient {
    return object : WebViewClient() {
      /**
       * This runs for every completed navigation, so later calls simply keep the WebView shown.
       */
      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        TmoLog.d("<Permissions> Page load finished $url")
        showWebView()
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        TmoLog.d("<Permissions> Page load started $url")
      }

      override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        val errorCode: Int? = error?.errorCode
        val errorDescription: CharSequence? = error?.description
        val url: Uri? = request?.url
        val originalUrl: String? = view?.originalUrl

        TmoLog.w("<Permissions> Failed to load web page: $errorCode $errorDescription $url $originalUrl")

        // Only a failure of the page itself, not of its sub-resources, counts as an error
        if (request != null) {
          // Example: a failing image leaves the page up, while a failing main document sets Error,
          // which leads to the toast and finish.
          if (request.url.toString() == (view?.originalUrl)) viewModel.pageLoadFailed()
        }
      }
    }
  }

  private fun showWebView() {
    TmoLog.d("<Permissions> Hide loading")
    binding.webviewDataAccessRationale.show()
    binding.spinnerDataAccessRationale.remove()
  }

  private fun loadUrl(url: String) {
    TmoLog.d("<Permissions> Loading url: $url")
    binding.webviewDataAccessRationale.loadUrl(url)
  }

  /**
   * A recreated view receives the latest state again, so UrlReady reloads the page into the new
   * WebView.
   */
  private fun observeState() {
    viewModel.state.observe(viewLifecycleOwner) { state ->
      when (state) {
        State.Initializing -> TmoLog.d("<Permissions> Initializing")
        State.Unavailable -> showUnavailable()
        State.Error -> showUnavailable()
        is State.Available -> {
          TmoLog.d("<Permissions> Available")
          // The fetch moves the state to LoadingUrl at once, so a later redelivery does not start
          // a second fetch from Available.
          viewModel.fetchUrlDataAccessRationale()
        }
        State.LoadingUrl -> TmoLog.d("<Permissions> Loading URL")
        is State.UrlReady -> loadUrl(state.url)
      }
    }
  }

  private fun setupWebView() {
    binding.webviewDataAccessRationale.apply {
      with(this.settings) {
        javaScriptEnabled = true
        // Appends to the existing user agent instead of replacing it, so the default WebView
        // identifier stays in the string.
        userAgentString = (userAgentString + " ApplicationVersionCode/96693")
      }
      webViewClient = createWebViewClient()
      // The listener only sees keys while the WebView has focus.
      setOnKeyListener { view, i, event -> handleBackKey(view, i, event) }
    }
  }

  private fun showUnavailable() {
    TmoLog.d("<Permissions> Unavailable")
    context?.showToast(null, R.string.data_access_rationale_offline, false, false)
    finish()
  }
}
