/*
 * Takes the link this activity was opened with, normalizes it and hands it to HomeActivity or to
 * the browser, finishing the activity once it has launched. onCreate loads deeplinkModule, starts
 * observing the view model, and then takes one of two paths. Links on the m.carrier.example host
 * are resolved by the view model, and the result returns through the deeplinkUrl observer. Any
 * other link is converted from the tmoapp scheme when needed and passed on directly. Both paths
 * meet in handleDeeplinkIntent, which rewrites slice links, and navigateToDeeplink, which checks
 * any url query parameter against the allowlist from the loaded config.
 */
package com.valsaro.pr.mytmobile.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.analytics.OnUrlUpdateListener
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.appindex.AppIndexManager
import com.valsaro.pr.mytmobile.appindex.AppIndexUtils
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.common.browser.Browser
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.deeplink.di.deeplinkModule
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.home.NavigateToFragmentCallback
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

@ExperimentalCoroutinesApi
@FlowPreview
class DeeplinkActivity : TMobileAppCompatActivity(), NavigateToFragmentCallback {

    /**
     * These delegates are resolved lazily on first access, and all three are first used after
     * loadKoinModules runs in onCreate.
     */
    private val fusionReporter by inject<AsyncFusionReporter>()
    private val viewModel by viewModel<DeeplinkActivityViewModel>()
    private val deeplinkManager by inject<DeeplinkManager>()

    /**
     * Records the campaign id and the deeplink event.
     */
    private fun recordDeeplinkEvent(linkUri: Uri) {
        // Only the external branch of launchDeeplink records this event. Links sent to
        // HomeActivity do not pass through here.
        CampaignID.setCampaignID(linkUri)
        Analytics.deepLinkEvent(linkUri, this::class.java)
        viewModel.deepLinkAction(linkUri)
    }

    // Handles slice app-index links, then navigates to the deeplink
    private fun handleDeeplinkIntent(linkUri: Uri) {
        // Starts as the incoming link and is replaced only when the slice lookup finds a match.
        var deeplinkUri = linkUri

        val appIndexManager by inject<AppIndexManager>()
        // A null result means the link is not a slice link, so it passes through unchanged.
        val appIndexable = appIndexManager.getAppIndexableBasedOnSliceUri(linkUri)
        if (null != appIndexable) {
            // The assistant is notified only when both title and web are present. A match without
            // them is still rewritten below.
            if (!appIndexable.title.isNullOrEmpty() && !appIndexable.web.isNullOrEmpty()) {
                // slice
                AppIndexUtils.appLinkUserAction("Carrier", appIndexable.web!!)
                // The token is taken from the fulfillment extra first, and from the URI only when
                // that extra is empty.
                var actionToken = intent.getStringExtra("actions.fulfillment.extra.ACTION_TOKEN")
                if (Verify.isEmpty(actionToken)) {
                    actionToken = AppIndexUtils.getActionTokenFromUri(linkUri)
                }
                TmoLog.d("<AppIndexing> assistant fulfilment action token: $actionToken")
                // With no token, a generic start action is reported. With a token, the action is
                // tied to it.
                if (Verify.isEmpty(actionToken)) {
                    AppIndexUtils.notifyAppIndexingStartAction(appIndexable.title!!, appIndexable.web!!)
                } else {
                    AppIndexUtils.notifyActionStart(actionToken!!, appIndexable.title!!, appIndexable.web!!)
                }
                TmoLog.d("<AppIndexing> assistant action started for $linkUri")
            }
            deeplinkUri =
                Uri.parse("tmoapp://${linkUri.lastPathSegment}?ref=googandslc")
            TmoLog.d("<AppIndexing> deeplinkEvent slice_action: $deeplinkUri")
        } else {
            TmoLog.d("<Deeplink> deeplinkEvent deeplink: $deeplinkUri")
        }

        navigateToDeeplink(deeplinkUri)
    }

    /**
     * External links are opened in the browser,
     * everything else is relayed through HomeActivity.show
     */
    fun launchDeeplink(deeplinkUriWithParams: Uri, external: Boolean = false) {
        TmoLog.d("<Deeplink> launching deeplink: $deeplinkUriWithParams")
        // The only caller that passes true is the allowlist callback in navigateToDeeplink. That
        // is why only the URL updated by AnalyticsSDK opens in the browser.
        if (external) {
            recordDeeplinkEvent(deeplinkUriWithParams)
            Browser.open(deeplinkUriWithParams.toString())
        } else {
            HomeActivity.show(this, deeplinkUriWithParams, true)
        }
    }

    /**
     * This method navigates to Deep link.
     * @param deeplinkUri the deeplink to open
     */
    private fun navigateToDeeplink(deeplinkUri: Uri) {
        // The intent is stored before any branch runs, so every navigation outcome sees it.
        launchIntentRepository.setIntent(intent, DeeplinkActivity::class.java.simpleName)

        TmoLog.d("<Deeplink> navigateToDeeplink: $deeplinkUri")

        // Links with exactly one path segment may carry a url parameter to open externally. Links
        // with zero or several segments go straight to HomeActivity.
        if (deeplinkUri.pathSegments.size == 1) {
            TmoLog.d("<Deeplink> external link with deeplink: $deeplinkUri")

            val url = deeplinkUri.getQueryParameter("url")

            if (url == null) {
                TmoLog.d("<Deeplink> external link with no query parameter: $deeplinkUri")
                launchDeeplink(deeplinkUri)
                finish()
            } else {
                // The allowlist comes from the loaded config, so the check runs inside a coroutine
                // tied to this activity's lifecycle. Each outcome finishes the activity after launching.
                lifecycleScope.launch {
                    val loadConfigUseCase by inject<LoadConfigUseCase>()
                    val config = loadConfigUseCase()
                    // On a match, the activity finishes only inside the listener callback. It
                    // stays open until the updated URL is delivered.
                    if (Browser.isUrlAllowedListed(url, config.allowedList)) {
                        AnalyticsSDK.updateWebViewURL(fusionReporter, url, object : OnUrlUpdateListener {
                            override fun onUrlUpdated(updatedUrl: String?) {
                                val url = Uri.parse(updatedUrl)
                                launchDeeplink(url, true)
                                finish()
                            }
                        })
                    } else {
                        // url parameter domain is not allowed, relaunch without the url parameter
                        TmoLog.d("<Deeplink> external link with invalid url parameter domain: $deeplinkUri")

                        // start building external deeplink
                        val builder = deeplinkUri.buildUpon()

                        // clear all query parameters
                        builder.clearQuery()

                        // set query value except for url
                        deeplinkUri.queryParameterNames.forEach { queryName ->
                            if (queryName != "url") {
                                // queryParameterNames is a set, so a repeated name is appended
                                // once, with its first value. For example, /x?url=a&foo=b&foo=c
                                // becomes /x?foo=b.
                                builder.appendQueryParameter(queryName, deeplinkUri.getQueryParameter(queryName))
                            }
                        }

                        launchDeeplink(builder.build())
                        finish()
                    }
                }
            }
        } else {
            TmoLog.d("<Deeplink> launching home activity with deeplink: $deeplinkUri")
            launchDeeplink(deeplinkUri)
            finish()
        }
    }

    private fun observeData() {
        // Runs once per emitted value while the activity is at least started. The values come from
        // getDeeplinkRedirectUrl, which is called in onCreate.
        viewModel.deeplinkUrl.observe(this) { deeplinkUrl ->
            TmoLog.d("<Deeplink> deeplink url: $deeplinkUrl")
            val deeplinkUri = Uri.parse(deeplinkUrl)
            handleDeeplinkIntent(deeplinkUri)
        }
    }

    /**
     * Returns the bundle to whoever started this activity for a result, instead of navigating, and
     * then closes.
     */
    override fun launchFragment(bundle: Bundle) {
        val intent = Intent()
        intent.putExtra("bundle", bundle)
        // The caller reads the bundle from the "bundle" extra.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module must be loaded before observeData first touches the viewModel delegate on the
        // next line.
        loadKoinModules(deeplinkModule)
        observeData()
        // When the intent has no data, no branch runs and nothing is launched.
        val data: Uri? = intent?.data
        if (data != null) {
            // This host is resolved asynchronously. Navigation resumes in the observer set up by
            // observeData.
            if (data.host == "m.carrier.example") {
                viewModel.getDeeplinkRedirectUrl(data)

            } else {
                // tmoapp-scheme links are converted to App Links first, so both link forms reach
                // handleDeeplinkIntent in the same shape.
                val deeplinkIntentUri = if (deeplinkManager.isTmoappSchemeDeeplink(data)) {
                    // Convert tmoapp deeplinks to App Links
                    deeplinkManager.convertDeeplinkToAppLinks(data)
                } else {
                    data
                }
                TmoLog.d("<Deeplink> deeplink url: $deeplinkIntentUri")
                handleDeeplinkIntent(deeplinkIntentUri)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the load in onCreate, so the module is present only while this activity
        // exists.
        unloadKoinModules(deeplinkModule)
    }
}
