package com.valsaro.pr.mytmobile.deeplink

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.datarepository.deeplink.DeeplinkRepository
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch

/**
 * View model for handling deeplinks in an activity.
 *
 * @property repository Repository for retrieving Deeplink data.
 * @property fusionReporter Class for recording Deeplink actions.
 */
class DeeplinkActivityViewModel(
    private val repository: DeeplinkRepository,
    private val fusionReporter: AsyncFusionReporter
) : ViewModel() {

    /**
     * Holds the redirect URL published by [RedirectUrlCollector].
     */
    internal val redirectUrl = MutableLiveData<String>()

    /**
     * Records the deeplink action in the fusion reporter.
     *
     * @param linkUri The deeplink URI that was opened.
     */
    fun deepLinkAction(linkUri: Uri) {
        // Reporting is handed off to the fusion reporter; this call does no lookup of its own.
        fusionReporter.reportDeepLinkAction(linkUri)
    }

    /**
     * Looks up the redirect URL for [deeplinkUri] and publishes it to [deeplinkUrl].
     *
     * @param deeplinkUri The deeplink URI to look up.
     */
    @FlowPreview
    fun getDeeplinkRedirectUrl(deeplinkUri: Uri) {
        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared and
        // no URL is published after that.
        viewModelScope.launch {
            // Every value the repository flow emits is published, so observers of deeplinkUrl see
            // the latest redirect URL.
            repository.getDeeplink(deeplinkUri).collect(RedirectUrlCollector(this@DeeplinkActivityViewModel))
        }
    }

    /**
     * Redirect URL resulting from [getDeeplinkRedirectUrl].
     */
    val deeplinkUrl: LiveData<String>
        get() = redirectUrl
}
