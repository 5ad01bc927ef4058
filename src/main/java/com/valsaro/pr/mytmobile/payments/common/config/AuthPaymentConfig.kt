/*
 * Supplies the payment network settings from the loaded app config. Each accessor gets
 * LoadConfigUseCase from Koin and runs it with runBlocking, so every call blocks its thread until
 * the config loads. Timeout and retry values come from the authPayment section only when it is
 * enabled; otherwise fixed defaults apply.
 */
package com.valsaro.pr.mytmobile.payments.common.config

import com.valsaro.coredata.config.model.AuthPaymentConfigData
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AuthPaymentConfig : KoinComponent {

    fun loadAuthPaymentConfig(): AuthPaymentConfigData =
        runBlocking { get<LoadConfigUseCase>().invoke() }.authPayment

    fun authPayBaseUrl(): String {
        // Plain concatenation, so the resolved URL needs a trailing slash: a base ending in "/"
        // gives base plus "v1/".
        return resolveBraavosBaseUrl() + "v1/"
    }

    fun resolveBraavosBaseUrl(): String {
        val config = runBlocking { get<LoadConfigUseCase>().invoke() }
        // An empty tag service URL falls back to the authenticated service URL
        return if (get<AuthMode>().isAuthenticated()) {
            config.tagServices.auth.braavos.ifEmpty { config.services.auth.braavos }
        } else {
            config.tagServices.unauth.braavos.ifEmpty { config.services.auth.braavos }
        }
    }

    fun connectTimeOutMillis(): Int {
        // When enabled, the config use case runs twice: once for the flag and once for the value.
        return if (loadAuthPaymentConfig().enabled) {
            loadAuthPaymentConfig().connectTimeoutMS
        } else {
            5000
        }
    }

    fun maxNetworkRetries(): Int {
        return if (loadAuthPaymentConfig().enabled) {
            loadAuthPaymentConfig().maxNetworkAttempts
        } else {
            2
        }
    }

    fun readTimeOutMillis(): Int {
        return if (loadAuthPaymentConfig().enabled) {
            loadAuthPaymentConfig().readTimeoutMS
        } else {
            15000
        }
    }
}
