package com.valsaro.pr.mytmobile.login.config

import com.valsaro.coredata.config.model.TmoIdConfigData
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Synchronous view of the TMO ID settings (JWT type, client id, biometrics fact lifetime) for the
 * login code that can't suspend. They come from the app's built-in configuration.
 */
object TmoIdConfig : KoinComponent {

    private val loadConfigUseCase: LoadConfigUseCase by inject()

    private val tmoIdConfig: TmoIdConfigData
        get() = loadConfigUseCase.getDefaultConfig().tmoId

    /** The key of the id token map entry that holds the user's JWT. */
    @JvmStatic
    fun getJWTType(): String = tmoIdConfig.userJwt.jwtType

    /** The client id the TMO ID SDK is started with. */
    @JvmStatic
    fun getClientIdForTID(): String = tmoIdConfig.oauth[CLIENT_ID].orEmpty()

    @JvmStatic
    fun getBiometricsFactTTLInHours(): Int = tmoIdConfig.biometricsFactTtlHours

    private const val CLIENT_ID = "client_id"
}
