/*
 * Dagger module that binds LpSdkHandler as the single ChatSdkHandler, so every injection of that
 * interface in the component gets one shared handler.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.internal.ChatSdkHandler
import com.valsaro.pr.messaging.internal.LpSdkHandler

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class ChatModule {

    @Binds
    @Singleton
    abstract fun bindChatHandler(handler: LpSdkHandler): ChatSdkHandler
}
