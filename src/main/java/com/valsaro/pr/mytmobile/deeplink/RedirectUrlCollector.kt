package com.valsaro.pr.mytmobile.deeplink

import kotlinx.coroutines.flow.FlowCollector

/**
 * Class passed to a flow to be used to collect the deeplink redirect URL in the flow.
 *
 * @property model Used to publish the redirect URL, which should be read from the outside.
 */
class RedirectUrlCollector(private val model: DeeplinkActivityViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        publishUrl(value)
    }

    suspend fun publishUrl(url: String) {
        // Setting value rather than posting requires this to run on the main thread, which
        // viewModelScope's dispatcher provides.
        model.redirectUrl.value = url
    }
}
