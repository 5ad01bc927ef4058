/*
 * Internal contract exposing the chat SDK handler, the token resolver and the configuration
 * fetcher, plus a suspending step that applies fetched configuration.
 */
package com.valsaro.pr.messaging.internal

import com.valsaro.pr.messaging.config.ConfigurationData
import com.valsaro.pr.messaging.config.ConfigurationFetcher
import com.valsaro.pr.messaging.conversation.TokenResolver

internal interface MessagingInternal {

    val chatHandler: ChatSdkHandler

    val tokenResolver: TokenResolver

    val configurationFetcher: ConfigurationFetcher<ConfigurationData>

    suspend fun applyConfiguration(configuration: ConfigurationData)
}
