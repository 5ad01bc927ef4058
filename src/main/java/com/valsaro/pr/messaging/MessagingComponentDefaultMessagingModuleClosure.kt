/*
 * Wires the messaging feature's objects into Koin, so each DefaultMessaging scope gets its own
 * logger, configuration loaders, fetchers, cache, parsers, SDK handlers, event and token helpers,
 * analytics and token validator. The object is itself a function taking a Module, so it can be
 * applied to the module being built. Every definition sits inside the one scope block. Within a
 * scope, each instance is created on first request and then reused, and definitions that call
 * get() resolve their dependencies when they are built.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.analytics.MessagingAnalytics
import com.valsaro.pr.messaging.config.BaseConfigurationLoader
import com.valsaro.pr.messaging.config.ConfigurationCache
import com.valsaro.pr.messaging.config.ConfigurationParser
import com.valsaro.pr.messaging.config.ConfigurationReader
import com.valsaro.pr.messaging.config.DefaultConfigurationFetcher
import com.valsaro.pr.messaging.config.JwtConfigurationParser
import com.valsaro.pr.messaging.config.LocalConfigurationFetcher
import com.valsaro.pr.messaging.config.RemoteConfigurationFetcher
import com.valsaro.pr.messaging.config.SharedPreferencesConfigurationCache
import com.valsaro.pr.messaging.connection.MessagingRequester
import com.valsaro.pr.messaging.conversation.MessagingEvents
import com.valsaro.pr.messaging.conversation.TokenResolver
import com.valsaro.pr.messaging.internal.ChatSdkHandler
import com.valsaro.pr.messaging.internal.LpConversationTokenRequester
import com.valsaro.pr.messaging.internal.LpMessagingEvents
import com.valsaro.pr.messaging.internal.LpSdeHandler
import com.valsaro.pr.messaging.internal.LpSdeSender
import com.valsaro.pr.messaging.utils.AuthorizationTokenValidator
import com.valsaro.pr.messaging.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Registers the dependencies scoped to [DefaultMessaging].
 */
internal object MessagingComponentDefaultMessagingModuleClosure : (Module) -> Unit {

    /**
     * invoke only registers definitions; nothing is constructed until something asks a
     * DefaultMessaging scope for it.
     */
    override fun invoke(module: Module) {
        module.scope<DefaultMessaging> {
            scoped<Logger>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x1)
            scoped<BaseConfigurationLoader>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x2)
            scoped<DefaultConfigurationFetcher>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x3)
            scoped<LocalConfigurationFetcher>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x4)

            // Bound under the ConfigurationCache type, so lookups must use that type rather than
            // the SharedPreferences class. Building it calls androidContext(), which throws if
            // Koin was started without an Android context.
            scoped<ConfigurationCache> {
                SharedPreferencesConfigurationCache(
                    androidContext(),
                    get<Logger>(),
                )
            }
            // Each scope's fetcher gets a fresh MessagingRequester and its own IO coroutine scope.
            // The SupervisorJob keeps one failed child coroutine from cancelling the others.
            scoped<RemoteConfigurationFetcher> {
                RemoteConfigurationFetcher(
                    logger = get(),
                    messagingRequester = MessagingRequester(),
                    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                )
            }
            // Registered under its concrete type, and it shares the scope's Logger.
            scoped<JwtConfigurationParser> {
                JwtConfigurationParser(get<Logger>())
            }
            scoped<ConfigurationParser> {
                ConfigurationParser()
            }
            scoped<ConfigurationReader> {
                ConfigurationReader(androidContext())
            }
            // From here on, definitions are passed as prebuilt function objects, so what each one
            // builds and depends on is set in those objects, not here.
            scoped<ChatSdkHandler>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x10)
            scoped<LpSdeHandler>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x11)
            scoped<LpMessagingEvents>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x12)
            scoped<MessagingEvents>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x13)
            scoped<LpSdeSender>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x14)
            scoped<TokenResolver>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x15)
            scoped<LpConversationTokenRequester>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x16)
            scoped<MessagingAnalytics>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x17)
            scoped<AuthorizationTokenValidator>(definition = MessagingComponentDefaultMessagingModuleClosure1x1x18)
        }
    }
}
