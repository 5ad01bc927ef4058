/*
 * Drives a screen that shows web content. getAuthCode picks the URL and headers for the WebView,
 * swapping in auth-code headers and requesting an auth code when a feature flag and the URL allow
 * it, and publishes the result through state. Bill PDFs are fetched as a Flow and reported to the
 * UI through pdfDownloadEvent, while plain PDF links are handed to the system DownloadManager.
 * Console errors reach Crashlytics depending on a debug override, session validity and a feature
 * flag. A per-instance mutex orders auth requests, and a companion semaphore shared by all
 * instances admits one auth-code request at a time.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.braavos.BraavosRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.events.UIEvent
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.downloadManager
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.preferences.shared.OAuthPreferences
import com.valsaro.pr.mytmobile.utils.Commons
import com.valsaro.pr.mytmobile.utils.HeadersProvider
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import okhttp3.ResponseBody
import org.koin.core.component.inject
import io.reactivex.disposables.Disposable

class WebContentViewModel : BaseViewModel<WebContentNavigator>() {

    /**
     * Each dependency is resolved lazily by Koin on first access.
     */
    private val loadConfigUseCase: LoadConfigUseCase by inject()
    private val braavosRepository: BraavosRepository by inject()
    private val getFeaturesUseCase: GetFeaturesUseCase by inject()
    private val koinDependency: KoinDependency by inject()
    private val accessTokenInfoManager: AccessTokenInfoManager by inject()
    private val asdk: Asdk by inject()
    val authMode: AuthMode by inject()
    private val oAuthPreferences: OAuthPreferences by inject()
    /**
     * Holds the auth-code subscription that disposeAccessTokenObservable cancels; it is null once
     * disposed.
     */
    internal var accessTokenDisposable: Disposable? = null

    /**
     * Serializes getAuthCode calls on this instance, so one call's header choice and state update
     * finish before the next starts.
     */
    private val authMutex = Mutex()

    /**
     * getAuthCode writes the chosen URL and headers here; observers read them through state.
     */
    internal val mutableState = MutableLiveData<WebViewData>()
    val state: LiveData<WebViewData> = mutableState

    /**
     * The stored web OAuth params are cleared even when no subscription is held, so calling this
     * again only clears them again.
     */
    fun disposeAccessTokenObservable() {
        oAuthPreferences.removeWebOAuthParams()
        accessTokenDisposable?.let {
            it.dispose()
            accessTokenDisposable = null
        }
    }

    /**
     * Carries the WebView's cookies for the URL and its user agent, so the request is sent with
     * the same cookies and user agent as the page.
     */
    fun downloadPdf(pdfurl: String?, userAgent: String?, contentDisposition: String?, mimeType: String?) {
        val request = DownloadManager.Request(Uri.parse(pdfurl)).apply {
            setMimeType(mimeType)
            addRequestHeader("cookie", CookieManager.getInstance().getCookie(pdfurl))
            addRequestHeader("User-Agent", userAgent)
            setDescription(KoinStatic.appContext.getString(R.string.download))
            setTitle(URLUtil.guessFileName(pdfurl, contentDisposition, mimeType))
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The file is saved in the app's external Downloads folder under the name guessed from
            // the URL and content disposition, which is also the notification title.
            setDestinationInExternalFilesDir(KoinStatic.appContext, Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(pdfurl, contentDisposition, mimeType))
        }
        // The returned download id is not kept; the system service runs the download and shows a
        // notification when it completes.
        KoinStatic.appContext.downloadManager.enqueue(request)
    }

    /**
     * The Flow is collected in viewModelScope, so leaving the screen cancels it; failures go to
     * the catch closure with notificationId, and emitted values go to PdfDownloadCollector with
     * fileName.
     */
    fun downloadPdfBill(documentId: String, system: String, type: String, fileName: String, notificationId: Int) {
        viewModelScope.launch {
            braavosRepository
                .getBillPdf(documentId, system, type)
                .catch(WebContentViewModelDownloadPdfBillClosure1x1(this@WebContentViewModel, notificationId))
                .collect(PdfDownloadCollector(this@WebContentViewModel, fileName, notificationId))
        }
    }

    /**
     * Both cases carry the notificationId given to downloadPdfBill; Success also carries the
     * response body and the file name to save it under.
     */
    sealed class PdfDownloadEvent : UIEvent() {
        data class Error(
            val notificationId: Int
        ) : PdfDownloadEvent()

        data class Success(
            val responseBody: ResponseBody,
            val fileName: String,
            val notificationId: Int
        ) : PdfDownloadEvent()
    }

    internal val _pdfDownloadEvents = MutableLiveData<PdfDownloadEvent>()
    val pdfDownloadEvent: LiveData<PdfDownloadEvent>
        get() = _pdfDownloadEvents

    /**
     * Sent as the application id in the ASDKRequestConfig built by getAuthCode.
     */
    val appName: String = "APP_ID_PLACEHOLDER"

    fun getAuthCode(context: Context?, url: String) {
        viewModelScope.launch {
            authMutex.withLock {
                // An AtomicReference lets the subscriber closure replace the headers from an io
                // thread while this code reads the latest value.
                val authCodeHeaders = AtomicReference<Map<String, String>?>(HeadersProvider.getWebViewHeaders())
                // True only when the first emission has a flag named WEB_AUTH_CODE whose action is
                // ON; no emission, a missing flag or any other action gives false.
                val isAuthCodeSupported = getFeaturesUseCase
                    .invoke(
                        TmoFirebasePerformance.ApiHeimdall.WEB_CONTENT_VM,
                        Features.FeatureName.AUTH
                    )
                    .firstOrNull()
                    ?.flags
                    ?.firstOrNull { it.flag == Features.FeatureFlagName.WEB_AUTH_CODE.flagName }
                    ?.action == FeatureFlag.Action.ON

                // For example, with the flag ON but an unsupported URL, the stored params are
                // cleared and Data(url, default headers) is emitted at once.
                if (isAuthCodeSupported.not() || Commons.isWebAuthSupportedUrl(url).not()) {
                    oAuthPreferences.removeWebOAuthParams()
                    mutableState.value = WebViewData.Data(url, authCodeHeaders.get()!!)
                    return@withLock
                }

                // The headers are replaced before the params are checked, so the fallback
                // emissions below send auth-code headers, not the default ones.
                authCodeHeaders.set(HeadersProvider.getWebViewAuthCodeHeaders())
                val oauthParams = oAuthPreferences.webOAuthParams

                // The semaphore is shared through the companion object, so at most one auth code
                // request runs across all instances; it is released outside this method, or here
                // when the agent is null.
                if (oauthParams != null) {
                    // Only one auth code request at a time
                    authSemaphore.acquire()
                    // The safe-call chain gives null when no agent exists; otherwise the request
                    // runs on the io scheduler and the closure receives the URL, params, this view
                    // model and the header reference.
                    val observer = asdk.getAsdkAgent()
                        ?.requestAuthCode(context, ASDKRequestConfig(appName, oauthParams))
                        ?.subscribeOn(Schedulers.io())
                        ?.subscribeWith(
                            WebContentViewModelGetAuthCodeClosure1x1x1x1(
                                url,
                                oauthParams,
                                this@WebContentViewModel,
                                authCodeHeaders
                            )
                        )

                    if (observer == null) {
                        // Failed to set oauth observable, allow to continue state execution
                        authSemaphore.release()
                        // The permit is returned before emitting, so a later request is not
                        // blocked by one that never started.
                        mutableState.value = WebViewData.Data(url, authCodeHeaders.get()!!)
                    }
                } else {
                    // Failed to get oauth params, allow to continue state execution
                    mutableState.value = WebViewData.Data(url, authCodeHeaders.get()!!)
                }
            }
        }
    }

    /**
     * Suspends until the config use case returns its result.
     */
    suspend fun getConfigSuspend(): Config = loadConfigUseCase.invoke()

    fun notifyWebPageLoadFinish(notify: Boolean) {
        if (notify) {
            eventBus.broadcastDefaultScope(BusEvent("tabs.event.notify_page_data_downloaded"))
        }
    }

    /**
     * The debug override always records. Otherwise an invalid session records at once, and a valid
     * session records only when the WEB_CRASHLYTICS flag is ON. For example, a valid session with
     * the flag OFF records nothing and only logs the action.
     */
    fun handleConsoleError(message: String) {
        val overriding = DebugSettingsPreferences().shouldOverrideWebViewCrashlytics

        if (!overriding) {
            if (!isSessionValid()) {
                FirebaseCrashlytics.getInstance().recordException(Throwable(message))
            } else {
                viewModelScope.launch {
                    // Only the first result counts. An Error result is logged and ends the
                    // coroutine, and a null or unknown result ends it silently.
                    val action = getFeaturesUseCase
                        .invoke(TmoFirebasePerformance.ApiHeimdall.WEB_CONTENT_VM)
                        .catch(WebContentViewModelHandleConsoleErrorGetFeaturesResultClosure1x1())
                        .firstOrNull()
                        .let {
                            if (it is RepositoryResult.Error) {
                                TmoLog.e("<Web>  CheckForWebViewCrashlyticsFeature -> Heimdall getFeatures - got error: ${it.errorBody}")
                                return@launch
                            } else if (it is RepositoryResult.Success) {
                                (it.data as Features).getFeatureFlag(Features.FeatureFlagName.WEB_CRASHLYTICS)?.action
                            } else {
                                return@launch
                            }
                        }
                    TmoLog.d("<Web>  CheckForWebViewCrashlyticsFeature -> Heimdall getFeatures - isWebViewCrashlyticsEnabled: $action")
                    if (action == FeatureFlag.Action.ON) {
                        FirebaseCrashlytics.getInstance().recordException(Throwable(message))
                    }
                }
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(Throwable(message))
        }
    }

    /**
     * A null or empty token is always invalid. In auth mode the ASDK access-token expiry decides,
     * and otherwise the token's own DAT expiry does.
     */
    private fun isSessionValid(): Boolean {
        val token = accessTokenInfoManager.getJWTToken()
        return if (authMode.isAuth()) {
            token.isNullOrEmpty().not() && asdk.isAccessTokenExpired.not()
        } else {
            token.isNullOrEmpty().not() && DatUtils.hasDatExpired(token).not()
        }
    }

    override fun onPullRefresh() {
        // Do not allow refresh when navigation is disabled
        if (ChromeManager.isNavigationEnabled.not()) return

        // Progress is shown even when navigator is null, in which case no reload follows.
        appRefresh.showProgress()
        navigator?.reload()
    }

    /**
     * Data is the only case and pairs the URL with the headers the WebView loads it with.
     */
    sealed class WebViewData {
        data class Data(
            val url: String,
            val headers: Map<String, String>
        ) : WebViewData()
    }

    companion object {
        const val CODE = "code"
        const val REDIRECT_URI = "redirect_uri"
        const val STATE = "state"
        const val ADOBE = "adobe_mc"
        /**
         * One permit; acquire suspends while it is held, and because that happens inside
         * authMutex, an unreleased permit leaves later getAuthCode calls waiting.
         */
        val authSemaphore = Semaphore(1)
    }
}
