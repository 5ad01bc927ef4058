/*
 * Observes an access token request for a web page. On the next value, it posts a redirect URL
 * built from the request params and the token's code. On error, it posts the original URL instead.
 * Both paths reuse the headers held in the shared reference and release the view model's shared
 * auth semaphore. Completion and error dispose the token observable.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import android.net.Uri
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.atomic.AtomicReference

class WebContentViewModelGetAuthCodeClosure1x1x1x1 constructor(
    val url: String,
    val params: Map<String, String>,
    val viewModel: WebContentViewModel,
    val ref: AtomicReference<Map<String, String>?>
) : DisposableObserver<AccessTokenResponse>() {

    override fun onNext(accessTokenResponse: AccessTokenResponse) {
        val uri = Uri.parse(url)

        TmoLog.d("<TmoAppWeb> WebContentViewModel :getAuthCode : $accessTokenResponse")

        viewModel.mutableState.postValue(
            WebContentViewModel.WebViewData.Data(
                url = Uri.parse(params["redirect_uri"]).buildUpon().apply {
                    // A missing param or a null code still appends its key with an empty value, so
                    // code, state and adobe_mc are always present.
                    appendQueryParameter("code", accessTokenResponse.accessToken?.code.orEmpty())
                    appendQueryParameter("state", params["state"].orEmpty())
                    appendQueryParameter("adobe_mc", uri.getQueryParameter("adobe_mc").orEmpty())
                }.toString(),
                headers = ref.get()!!
            )
        )
        WebContentViewModel.authSemaphore.release()
    }

    override fun onComplete() {
        viewModel.disposeAccessTokenObservable()
    }

    override fun onError(e: Throwable) {
        // The header reference must already hold a map. Otherwise the !! throws before the
        // semaphore is released.
        viewModel.mutableState.postValue(WebContentViewModel.WebViewData.Data(url, ref.get()!!))
        WebContentViewModel.authSemaphore.release()
        viewModel.disposeAccessTokenObservable()
        TmoLog.e("<TmoAppWeb> WebContentViewModel: getAuthCode :${e.message} ")
    }
}
