/*
 * Supplies the messaging SDK with app context, login identity, tracking ids and service URLs by
 * implementing MsdkClient. The non-suspend getters read from LoginManager, AuthMode and the
 * analytics id singletons. The suspend getters call LoadConfigUseCase each time they run. The
 * external chat URL comes from EvdeDexConfig.
 */
package com.valsaro.pr.mytmobile.message

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId
import com.valsaro.pr.messaging.ConfigUrl
import com.valsaro.pr.messaging.MsdkClient
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.message.config.EvdeDexConfig

@StabilityInferred(parameters = 0)
class MsdkClientImpl
constructor(
    private val application: Application,
    private val loginManager: LoginManager,
    private val authMode: AuthMode,
    private val loadConfigUseCase: LoadConfigUseCase,
    private val evdeDexConfig: EvdeDexConfig
) : MsdkClient {

    // The gateway comes from the auth section when authMode.isAuthenticated() is true and from the
    // unauth section otherwise.
    suspend fun getGatewayUrl(): String = loadConfigUseCase().run {
        if (authMode.isAuthenticated()) {
            services.auth.gateway
        } else {
            services.unauth.gateway
        }
    }

    // Always reads the auth section, whatever the current auth mode.
    suspend fun getUnionUrl(): String = loadConfigUseCase().services.auth.union

    override fun getApplication(): Application {
        return application
    }

    override fun isAuth(): Boolean {
        return authMode.isAuth()
    }

    override fun getAccessTokenUuid(): String? {
        return loginManager.getUuid()
    }

    override fun getMsisdn(): String {
        return loginManager.getMsisdn()
    }

    override fun getClientId(): String {
        return "com.valsaro.pr.mytmobile"
    }

    override fun getActivationId(): String {
        return ActivationId.getInstance().getActivationUuid().toString()
    }

    override fun getTraceId(): String {
        return TraceId.getInstance().getTraceId().toString()
    }

    override suspend fun getConversationTokenUrl(): String {
        // The path is appended with no separator, so the union URL from config must end with "/"
        // for a well-formed result.
        return getUnionUrl() + "umw-token/messaging/gettoken"
    }

    override fun getConfigUrl(): ConfigUrl {
        // The subject is a fixed string, so the result depends only on whether ConfigUrl.PROD.url
        // equals it; any mismatch yields DEV.
        val configUrl = when ("https://config-cdn.example") {
            ConfigUrl.PROD.url -> ConfigUrl.PROD
            else -> ConfigUrl.DEV
        }
        return configUrl
    }

    override fun isLoggingEnabled(): Boolean {
        return false
    }

    override suspend fun getExternalChatUrl(): String {
        // A null URL becomes "", which openExternalChat in MessagingErrorAlert treats as having no
        // URL.
        return evdeDexConfig.getExternalChatUrl().orEmpty()
    }
}
