/*
 * Shows a CTA's web content inside the home screen and connects the web view's callbacks to the
 * view model. onCreate takes the CTA from the arguments and copies it and its url into the view
 * model. onViewCreated binds the web view and loads each Data state's url with its headers, then
 * continues setup in a lifecycle coroutine. setupWebView wires the clients, a javascript bridge
 * and downloads. Later CTA changes and a completed login reload the page, and the client callbacks
 * drive the loading flag, analytics, login and commerce navigation.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.config.model.Config
import com.valsaro.datarepository.heimdall.HeimdallRepository
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.common.web.TMobileWebView
import com.valsaro.pr.mytmobile.commerce.CommerceActivity
import com.valsaro.pr.mytmobile.databinding.FragmentWebBinding
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.extensions.permissionRequest
import com.valsaro.pr.mytmobile.home.HomeActivityHostAnalyticsFragment
import com.valsaro.pr.mytmobile.home.webcontent.analytics.WebContentAnalytics
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.permissions.Permission
import com.valsaro.pr.mytmobile.preferences.shared.OAuthPreferences
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.random.Random

/**
 * A tab or page that shows a web [CeCta] in the app's [TMobileWebView]. The config is loaded
 * first, then the web view is set up once and the CTA's url is loaded with the headers that
 * [WebContentViewModel.getAuthCode] settles on.
 */
open class WebContentFragment : HomeActivityHostAnalyticsFragment(), WebContentNavigator,
    WebContentViewClient.WebClientCallback, WebPdfDownloadHandler {

    companion object {
        const val ARG_CTA = "cta"

        @JvmStatic
        fun newInstance(cta: CeCta?): WebContentFragment =
            WebContentFragment().apply {
                // The CTA is stored as a parcelable under ARG_CTA; onCreate reads it back from the
                // arguments under the same key.
                arguments = bundleOf(ARG_CTA to cta)
            }
    }

    private val webLoginManager: LoginManager by inject()
    val deeplinkManager: DeeplinkManager by inject()
    val json: Json by inject()
    val heimdallRepository: HeimdallRepository by inject()
    val oAuthPreferences: OAuthPreferences by inject()

    val webContentViewModel: WebContentViewModel by viewModel()

    var config: Config? = null
    /**
     * This is set only at the end of setupWebView. updateCta and the login event reload the page
     * only once it is true.
     */
    var webViewInitialized = false
    var webView: TMobileWebView? = null
    private var webContentViewClient: WebContentViewClient? = null

    // The last download the web view offered, kept while the storage permission is asked for.
    private var pendingDownload: Array<String?>? = null

    override fun obtainViewModel(): BaseViewModel<*> = webContentViewModel

    override fun getBindingVariable(): Int = 14

    override fun getLayoutId(): Int = R.layout.fragment_web

    override fun initViewModel() {
        webContentViewModel.setNavigator(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A CTA already set on the fragment is kept. Otherwise it is read from the arguments,
        // using the typed getParcelable on Android 13 and later.
        if (cta == null) {
            cta = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(ARG_CTA, CeCta::class.java)
                else @Suppress("DEPRECATION") it.getParcelable(ARG_CTA)
            }
        }
        super.onCreate(savedInstanceState)
        webContentViewModel.cta = cta
        webContentViewModel.url = cta?.url
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast gives null for a binding of another type. webView then stays null, and every
        // later web view call here does nothing.
        val binding = viewDataBinding as? FragmentWebBinding
        webView = binding?.webcontent
        // Only Data states load a page. The headers are copied into a mutable map for loadUrl.
        webContentViewModel.state.observe(viewLifecycleOwner) { data ->
            if (data is WebContentViewModel.WebViewData.Data) {
                webView?.loadUrl(data.url, data.headers.toMutableMap())
            }
        }
        webContentViewModel.pdfDownloadEvent.observe(viewLifecycleOwner) { event ->
            if (event.getIfNotHandled() != null && event is WebContentViewModel.PdfDownloadEvent.Error) {
                TmoLog.d("<TmoAppWeb> pdf download ${event.notificationId} failed")
            }
        }
        // Setup continues in a coroutine tied to the fragment's lifecycle, with the saved state
        // passed along.
        lifecycleScope.launch { WebContentFragmentGetConfigDataBeforeContinueClosure1x1(this@WebContentFragment, savedInstanceState).invoke(this) }
    }

    /**
     * Sets the web view up once: clients, the javascript bridge and the download listener.
     */
    fun setupWebView(savedInstanceState: Bundle?, config: Config) {
        // Without a web view from the binding nothing is set up, and webViewInitialized stays
        // false.
        val view = webView ?: return
        view.configureWebSettings()
        view.setupView()
        // The client is kept in a field so that onGoogleSignIn can reach it later.
        webContentViewClient = WebContentViewClient(this, config, oAuthPreferences, heimdallRepository.commerceFeature)
        view.webViewClient = webContentViewClient!!
        view.webChromeClient = WebContentChromeClient(this, WebContentFragmentSetupWebViewClosure1x2(webContentViewModel))
        // Page scripts reach the bridge under the name Android.
        view.addJavascriptInterface(
            TmoJavascriptInterface(requireContext(), view, this, eventBus = eventBus, jsonParser = json),
            "Android"
        )
        // The offer is stored in pendingDownload first, where downloadPdfFromCurrentUrl reads it.
        // From Android 11 on, the download starts at once. Before that, storage permission is
        // requested first, with a helper as the callback.
        view.setDownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
            pendingDownload = arrayOf(url, userAgent, contentDisposition, mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                downloadPdfFromCurrentUrl()
            } else {
                requireActivity().permissionRequest(
                    arrayOf<Permission>(Permission.ExternalStorage),
                    null,
                    WebContentFragmentSetupWebViewClosure1x1x1(this)
                )
            }
        }
        // The state is restored after the clients are attached, so the restored page loads with
        // them in place.
        savedInstanceState?.let { view.restoreState(it) }
        webViewInitialized = true
    }

    /** Downloads what the web view last offered for download. */
    fun downloadPdfFromCurrentUrl() {
        // Destructuring takes the first four elements. The offer is cleared afterwards, so a
        // second call without a new offer downloads nothing.
        pendingDownload?.let { (url, userAgent, contentDisposition, mimeType) ->
            webContentViewModel.downloadPdf(url, userAgent, contentDisposition, mimeType)
        }
        pendingDownload = null
    }

    /**
     * Loads [url], or the CTA's url when null, once the pririmex evaluation has been started.
     */
    open fun startLoadWebUrl(url: String?) {
        // The helper is launched but not awaited, so the url load below starts straight away.
        lifecycleScope.launch { WebContentFragmentStartLoadWebUrlClosure1x1(this@WebContentFragment).invoke(this) }
        // Nothing is loaded when both the given url and the CTA's url are null.
        val urlToLoad = url ?: cta?.url ?: return
        webContentViewModel.setIsLoading(true)
        webContentViewModel.getAuthCode(context, urlToLoad)
    }

    /** Shows [newCta] in this fragment, reloading the page when the url changed. */
    override fun updateCta(newCta: CeCta) {
        // The urls are compared before the CTA is replaced. Example: a new CTA whose url is
        // already shown updates the CTA but does not reload.
        val changed = newCta.url != webView?.getCurrentUrl()
        super.updateCta(newCta)
        webContentViewModel.cta = newCta
        webContentViewModel.url = newCta.url
        if (changed && webViewInitialized) {
            startLoadWebUrl(newCta.url)
        }
    }

    override fun handleBusEvent(event: BusEvent) {
        super.handleBusEvent(event)
        // The reload happens only after setup, so a login that completes before setupWebView does
        // not reload an unconfigured view.
        if (event.name == "login.event.login_completed" && webViewInitialized) {
            webView?.reload()
        }
    }

    override fun reload() {
        webView?.reload()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The web view's state goes into the same bundle that setupWebView later restores from.
        webView?.saveState(outState)
    }

    override fun onDestroy() {
        webContentViewModel.disposeAccessTokenObservable()
        super.onDestroy()
    }

    override fun downloadPdf(documentId: String, system: String, type: String, fileName: String) {
        // Each call passes a new random Int, so two downloads of the same document do not share
        // that value.
        webContentViewModel.downloadPdfBill(documentId, system, type, fileName, Random.nextInt())
    }

    override fun onRegexMatch() {
        activity?.let { webLoginManager.requestLogin(it) }
    }

    override fun onTwoFactorRegexMatch(url: String, acrValue: String?) {
        activity?.let { webLoginManager.requestTwoFactorLogin(it, null, url, acrValue, null) }
    }

    /**
     * A finished page clears both the loading flag and the refresh progress. The view model is
     * also told whether this fragment is currently visible.
     */
    override fun onPageFinished(url: String) {
        webContentViewModel.setIsLoading(false)
        webContentViewModel.appRefresh.hideProgress()
        webContentViewModel.notifyWebPageLoadFinish(isCurrentFragmentVisible())
    }

    override fun onPageStarted() {
        webContentViewModel.setIsLoading(true)
    }

    override fun loadCommerceNativeFlow() {
        activity?.let { CommerceActivity.show(it, CommerceLaunchMode.SHOP, null, null, null) }
    }

    override fun loadCommerceNativeUpgrade(redirectionUrl: String, feature: String, deepLinkUrl: String) {
        TmoLog.d("<TmoAppWeb> native $feature for $redirectionUrl")
        activity?.let { deeplinkManager.navigateToPage(it, deepLinkUrl) }
    }

    /**
     * A resource error ends the loading state. The HTTP error handler below only reports and
     * leaves loading as it is.
     */
    override fun onReceivedError(url: String, request: WebResourceRequest?, error: WebResourceError?) {
        webContentViewModel.setIsLoading(false)
        WebContentAnalytics.reportWebError(url, error?.errorCode?.toString(), error?.description?.toString())
    }

    override fun onReceivedHttpError(url: String, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        WebContentAnalytics.reportWebHttpError(url, errorResponse?.statusCode?.toString(), errorResponse?.reasonPhrase)
    }

    override fun logoutFromAccount() {
        activity?.let { webLoginManager.requestLogout(it) }
    }

    override fun onGoogleSignIn() {
        TmoLog.d("<TmoAppWeb> Google sign-in requested")
        WebContentAnalytics.reportGoogleSignInCanceled()
        webContentViewClient?.resetGoogleSignInOnProgress()
    }

    override fun onExternalLinkHandled() {
        webContentViewModel.setIsLoading(false)
    }
}
