/*
 * Dagger module that binds TmoSdkLogger as the component's single SdkLogger instance.
 */
package com.valsaro.pr.messaging

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class LoggingModule {

    @Singleton
    @Binds
    abstract fun bindLogger(logger: TmoSdkLogger): SdkLogger
}
