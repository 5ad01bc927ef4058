/*
 * Dagger module that exposes a caller-supplied SdkClient and its fields as named bindings, so
 * injected classes ask for single values by qualifier instead of taking the whole client. Every
 * provider is singleton-scoped, so each value is read once per component.
 */
package com.valsaro.pr.messaging

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
internal class ClientModule(private val client: SdkClient) {

    @Singleton
    @Provides
    fun sdkClient(): SdkClient {
        return client
    }

    @Singleton
    @Provides
    @Named("msisdn")
    fun provideMsisdn(): String = client.msisdn

    @Singleton
    @Provides
    @Named("appInstallationId")
    fun provideAppInstallationId(): String {
        return client.appInstallationId
    }

    @Singleton
    @Provides
    @Named("conversationTokenUrl")
    fun provideConversationTokenUrl(): String {
        return client.conversationTokenUrl
    }

    @Singleton
    @Provides
    @Named("accessTokenUuid")
    fun provideAccessTokenUuid(): String? {
        // This binding is nullable, so consumers must inject a String? under this name.
        return client.accessTokenUuid
    }

    @Singleton
    @Provides
    @Named("configurationMainUrl")
    fun provideMainUrl(): String = client.configEnvironmentUrl

    /**
     * Unlike the other values, the client id is a fixed literal and is not read from the
     * SdkClient.
     */
    @Singleton
    @Provides
    @Named("clientId")
    fun provideClientId(): String = "com.valsaro.TMOAccess"

    @Singleton
    @Provides
    @Named("externalChatUrl")
    fun provideExternalChatUrl(): String {
        return client.externalChatUrl
    }
}
