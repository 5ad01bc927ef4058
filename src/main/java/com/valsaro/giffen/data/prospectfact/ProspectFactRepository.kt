/*
 * Defines suspend accessors for cart, order, trial and customer facts, so each call must run from
 * a coroutine. Most values come as save and get pairs, and every getter returns a nullable type
 * that callers must handle.
 */
package com.valsaro.giffen.data.prospectfact

interface ProspectFactRepository {
    suspend fun saveCartError(cartError: String)
    suspend fun getCartError(): String?

    suspend fun saveTrialMsisdn(trialMsisdn: String)
    suspend fun getTrialMsisdn(): String?

    suspend fun saveTrialOrderId(trialOrderId: String)
    suspend fun getTrialOrderId(): String?
    suspend fun clearTrialOrderId()

    suspend fun saveIsPortInLater(isPortInLater: Boolean)
    suspend fun isPortInLater(): Boolean?

    suspend fun saveTmoMsisdn(tmoMsisdn: String)
    suspend fun getTmoMsisdn(): String?

    suspend fun saveCartId(cartId: String)
    suspend fun getCartId(): String?
    suspend fun clearCartId()

    suspend fun saveNewTrialCustomer(status: Boolean)
    suspend fun isNewTrialCustomer(): Boolean?

    suspend fun saveOrderId(orderId: String)
    suspend fun getOrderId(): String?
    suspend fun clearCartAndOrderId()

    /**
     * Takes no argument, unlike saveNewTrialCustomer, so the value written is chosen by the
     * implementation.
     */
    suspend fun saveNewCustomer()
    suspend fun getNewCustomer(): Boolean?

    suspend fun saveCartAccessTokenDigest(token: String)

    /**
     * Has no matching save method; saveCartAccessTokenDigest is the only cart-token write declared
     * here.
     */
    suspend fun isCartRefreshed(): Boolean?

    suspend fun saveTrialEligibilityId(trialEligibilityId: String)

    suspend fun getTrialEligibilityId(): String?

    suspend fun saveNetworkBusinessCustomer(isBusinessCustomer: Boolean)

    suspend fun isNetworkBusinessCustomer(): Boolean?

    suspend fun getTrialError(): String?

    suspend fun saveTrialError(error: String)

}
