/*
 * Supplies the payment SDK with its base URL and current tokens, reading each token from its
 * source on every call rather than holding a copy.
 */
package com.valsaro.pr.mytmobile.commerce.auth

import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.feature.commerce.domainmodule.payment.PaymentSDKConfigProvider
import com.valsaro.pr.mytmobile.accesstoken.AccessTokenInfoManager

class PaymentSdkConfigProviderImpl(
    private val accessTokenInfoManager: AccessTokenInfoManager,
    private val datRepository: DatRepository,
    private val paymentSdkBaseUrl: String,
) : PaymentSDKConfigProvider {
    override fun getPaymentSdkBaseUrl(): String = paymentSdkBaseUrl

    /**
     * Reads the state flow's current value, so the result is whatever token the repository holds
     * at the moment of the call.
     */
    override fun getDatToken(): String = datRepository.getDatStateFlow().value

    override fun getIdToken(): String? = accessTokenInfoManager.getJWTToken()
}
