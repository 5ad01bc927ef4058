/*
 * Dagger module that binds LpTokenResolverWithRxCache as the single TokenResolver, so every
 * consumer in the component shares one resolver instance.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.conversation.TokenResolver
import com.valsaro.pr.messaging.internal.LpTokenResolverWithRxCache

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class ConversationTokenModule {

    @Binds
    @Singleton
    abstract fun bindConversationTokenResolver(resolver: LpTokenResolverWithRxCache): TokenResolver
}
