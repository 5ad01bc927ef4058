/*
 * Keeps a set of prospect facts (order, trial, cart and MSISDN values, error strings and customer
 * flags) in one Preferences DataStore and reads them back one key at a time. Each read takes the
 * current snapshot with firstOrNull and falls back to null or false when the key or snapshot is
 * missing. Each write hands edit a small closure object that changes keys inside one transaction.
 * Most calls switch to Dispatchers.IO first, while isCartRefreshed bridges a callback-based token
 * service into a suspend call using the datFlow token and the environment API key.
 */
package com.valsaro.giffen.data.prospectfact

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.valsaro.giffen.data.preference.CART_ERROR
import com.valsaro.giffen.data.preference.CART_ID
import com.valsaro.giffen.data.preference.IS_PORT_IN_LATER
import com.valsaro.giffen.data.preference.NETWORK_IS_BUSINESS_CUSTOMER
import com.valsaro.giffen.data.preference.NEW_CUSTOMER
import com.valsaro.giffen.data.preference.NEW_CUSTOMER_SAVE_TIME
import com.valsaro.giffen.data.preference.NEW_TRIAL_CUSTOMER
import com.valsaro.giffen.data.preference.ORDER_ID
import com.valsaro.giffen.data.preference.TMO_MSISDN
import com.valsaro.giffen.data.preference.TRIAL_ERROR
import com.valsaro.giffen.data.preference.TRIAL_MSISDN
import com.valsaro.giffen.data.preference.TRIAL_ORDER_ID
import com.valsaro.giffen.data.preference.TrialContactInformationKeys
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.pr.network.apigee.tokenservice.TokenManagerFactory
import com.valsaro.pr.network.apigee.tokenservice.model.ApigeeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

/**
 * Digest algorithm name in the standard form accepted by java.security.MessageDigest.getInstance;
 * as a top-level public constant it is visible outside this class.
 */
const val HASH_ALGORITHM: String = "SHA-256"

/**
 * The repository for prospect fact.
 * Gets, stores, and alters prospect fact data.
 */
class ProspectFactRepositoryImpl constructor(
    val prospectFactDataStore: DataStore<Preferences>,
    val datFlow: StateFlow<String>
) : ProspectFactRepository {

    /**
     * A missing snapshot and an unset key both read as false, so callers cannot tell a value that
     * was never saved from a saved false.
     */
    override suspend fun isNewTrialCustomer(): Boolean {
        return withContext(Dispatchers.IO) {
            prospectFactDataStore.data.firstOrNull()?.get(NEW_TRIAL_CUSTOMER) ?: false
        }
    }

    /**
     * The status is captured in a closure object that DataStore runs inside one edit transaction;
     * edit suspends until that change has been committed.
     */
    override suspend fun saveNewTrialCustomer(status: Boolean) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveNewTrialCustomerClosure2x1(status))
        }
    }

    override suspend fun saveOrderId(orderId: String) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveOrderIdClosure2x1(orderId))
        }
    }

    override suspend fun getTrialOrderId(): String? {
        return withContext(Dispatchers.IO) {
            prospectFactDataStore.data.firstOrNull()?.get(TRIAL_ORDER_ID)
        }
    }

    override suspend fun getOrderId(): String? {
        return withContext(Dispatchers.IO) {
            prospectFactDataStore.data.firstOrNull()?.get(ORDER_ID)
        }
    }

    override suspend fun clearTrialOrderId() {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplClearTrialOrderIdClosure2x1())
        }
    }

    override suspend fun clearCartAndOrderId() {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplClearCartAndOrderIdClosure2x1())
        }
    }

    override suspend fun clearCartId() {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplClearCartIdClosure2x1())
        }
    }

    override suspend fun saveTrialOrderId(trialOrderId: String) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveTrialOrderIdClosure2x1(trialOrderId))
        }
    }

    override suspend fun getTrialMsisdn(): String? {
        return withContext(Dispatchers.IO) {
            prospectFactDataStore.data.firstOrNull()?.get(TRIAL_MSISDN)
        }
    }

    override suspend fun saveTrialMsisdn(trialMsisdn: String) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveTrialMsisdnClosure2x1(trialMsisdn))
        }
    }

    override suspend fun getTmoMsisdn(): String? {
        return withContext(Dispatchers.IO) {
            prospectFactDataStore.data.firstOrNull()?.get(TMO_MSISDN)
        }
    }

    override suspend fun saveTmoMsisdn(tmoMsisdn: String) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveTmoMsisdnClosure2x1(tmoMsisdn))
        }
    }

    /**
     * Unlike the neighbouring getters, this read runs on the caller's dispatcher, with no switch
     * to Dispatchers.IO.
     */
    override suspend fun getTrialEligibilityId(): String? {
        return prospectFactDataStore.data.firstOrNull()?.get(TrialContactInformationKeys.TRIAL_ELIGIBILITY_ID)
    }

    override suspend fun saveTrialEligibilityId(trialEligibilityId: String) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveTrialEligibilityIdClosure2x1(trialEligibilityId))
        }
    }

    override suspend fun saveTrialError(error: String) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveTrialErrorClosure2x1(error))
        }
    }

    override suspend fun getTrialError(): String? {
        return withContext(Dispatchers.IO) {
            prospectFactDataStore.data.firstOrNull()?.get(TRIAL_ERROR)
        }
    }

    override suspend fun getCartId(): String? {
        return withContext(Dispatchers.IO) {
            prospectFactDataStore.data.firstOrNull()?.get(CART_ID)
        }
    }

    override suspend fun getCartError(): String? {
        return withContext(Dispatchers.IO) {
            prospectFactDataStore.data.firstOrNull()?.get(CART_ERROR)
        }
    }

    override suspend fun saveCartId(cartId: String) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveCartIdClosure2x1(cartId))
        }
    }

    override suspend fun saveCartError(cartError: String) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveCartErrorClosure2x1(cartError))
        }
    }

    /**
     * The token and this repository go to a closure that forms the whole withContext block on
     * Dispatchers.IO; whatever that block returns is discarded here.
     */
    override suspend fun saveCartAccessTokenDigest(token: String) {
        withContext(Dispatchers.IO, ProspectFactRepositoryImplSaveCartAccessTokenDigestClosure2(token, this))
    }

    override suspend fun saveNetworkBusinessCustomer(isBusinessCustomer: Boolean) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveNetworkBusinessCustomerClosure2x1(isBusinessCustomer))
        }
    }

    override suspend fun isNetworkBusinessCustomer(): Boolean {
        return withContext(Dispatchers.IO) {
            prospectFactDataStore.data.firstOrNull()?.get(NETWORK_IS_BUSINESS_CUSTOMER)
                ?: false
        }
    }

    /**
     * The datFlow token and the API key are read once when the call starts, so later emissions on
     * either flow do not change a request already sent. The Boolean result is whatever the
     * callback closure resumes the continuation with, and the caller stays suspended until it
     * does.
     */
    override suspend fun isCartRefreshed(): Boolean {
        return suspendCoroutine { continuation ->
            val tokenValue = datFlow.value
            val apiKeyValue = BaseEnvironment.apiKeyFlow.value

            // Plain concatenation adds no separator, so a base ending in /api/ gives
            // .../api/oauth2/v6/tokens, while a base without a trailing slash runs straight into
            // the path.
            val apigeeTokenUrl = BaseEnvironment.tokensBaseUrl + "oauth2/v6/tokens"

            // The callback resumes the continuation once the token request finishes
            TokenManagerFactory.getAuthTokenService().getApigeeToken(
                ApigeeConfig(apiKeyValue, tokenValue, apigeeTokenUrl, null),
                ProspectFactRepositoryImplIsCartRefreshedClosure2x1(continuation, this)
            )
        }
    }

    override suspend fun getNewCustomer(): Boolean {
        return withContext(Dispatchers.IO) {
            val currentTime = System.currentTimeMillis()
            // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which fits in an Int and is compared below
            // against the Long difference.
            val sevenDaysInMillis = 7 * 24 * 60 * 60 * 1000

            // An unset save time reads as 0, so the difference equals the current epoch time, far
            // above seven days, and the method returns false.
            val saveTime =
                prospectFactDataStore.data.firstOrNull()?.get(NEW_CUSTOMER_SAVE_TIME)
                    ?: 0L

            // Example: a save three days ago gives a difference of 259,200,000, not above
            // 604,800,000, so the stored NEW_CUSTOMER flag is read. At exactly seven days it is
            // still read, because the test is strictly greater.
            if (currentTime - saveTime > sevenDaysInMillis) {
                return@withContext false
            }

            // A second firstOrNull takes a fresh snapshot, so this flag may come from a later
            // state than the save time checked above.
            prospectFactDataStore.data.firstOrNull()?.get(NEW_CUSTOMER) ?: false
        }
    }

    /**
     * Two separate edit calls are two DataStore transactions, so a reader running between them can
     * see the first change without the second.
     */
    override suspend fun saveNewCustomer() {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveNewCustomerClosure2x1())
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveNewCustomerClosure2x2())
        }
    }

    override suspend fun saveIsPortInLater(isPortInLater: Boolean) {
        withContext(Dispatchers.IO) {
            prospectFactDataStore.edit(ProspectFactRepositoryImplSaveIsPortInLaterClosure2x1(isPortInLater))
        }
    }

    /**
     * Returns null when the flag was never saved, which lets callers tell unset from false, unlike
     * the other Boolean getters here.
     */
    override suspend fun isPortInLater(): Boolean? {
        return withContext(Dispatchers.IO) {
            prospectFactDataStore.data.firstOrNull()?.get(IS_PORT_IN_LATER)
        }
    }

    /**
     * Has no override modifier, so it is reachable only through this class type. Its return type
     * is inferred from the closure that runs as the withContext block on Dispatchers.IO with the
     * fresh token and this repository.
     */
    suspend fun compareToken(
        freshToken: String,
    ) = withContext(Dispatchers.IO, ProspectFactRepositoryImplCompareTokenClosure2(freshToken, this))
}
