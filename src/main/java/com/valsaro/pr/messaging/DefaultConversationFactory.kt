/*
 * Builds a Dagger MessagingComponent from an SdkClient and returns its Messaging. Each call makes
 * a new component with its own singletons.
 */
package com.valsaro.pr.messaging

class DefaultConversationFactory(private val sdkClient: SdkClient) {

    fun createMessaging(): Messaging {
        return DaggerMessagingComponent.builder()
            .contextModule(ContextModule(sdkClient.application))
            .clientModule(ClientModule(sdkClient))
            .build()
            .messaging()
    }
}
