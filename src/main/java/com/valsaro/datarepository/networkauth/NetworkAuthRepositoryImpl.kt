package com.valsaro.datarepository.networkauth

import com.valsaro.coredata.NetworkAuthToken
import com.valsaro.coredata.config.model.TmoIdNetworkConfigData
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.encryption.CipherEncryptionDecryption
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.ExperimentalSerializationApi
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Gives the cached network auth token while its time to live lasts, else fetches a new one from
 * [networkAuthService] and caches it. The cached token is stored encrypted in the [dataStore].
 */
@OptIn(ExperimentalSerializationApi::class)
class NetworkAuthRepositoryImpl(
    private val networkAuthService: NetworkAuthService,
    private val dataStore: DataStore,
    private val cipherEncryptionDecryption: CipherEncryptionDecryption
) : NetworkAuthRepository {

    override fun getNetworkAuth(tmoIdNetworkConfig: TmoIdNetworkConfigData): Flow<NetworkAuthToken> = flow {
        val cached = readCachedToken()
        if (cached != null) {
            emit(cached)
        } else {
            emitAll(networkAuthService.getNetworkAuthToken(tmoIdNetworkConfig).onEach { storeToken(it) })
        }
    }

    private suspend fun readCachedToken(): NetworkAuthToken? = try {
        dataStore.getEntityByName<String>(ENTITY_NAME)?.let { fromJson(cipherEncryptionDecryption.decrypt(it)) }
    } catch (e: Exception) {
        TmoLog.e("<NetworkAuth> cached token unreadable: $e")
        null
    }

    private suspend fun storeToken(token: NetworkAuthToken) {
        val ttlSeconds = token.tokenTtl.toLongOrNull()
        val lifeTime = if (ttlSeconds != null && ttlSeconds > 0) LifeTime.set(ttlSeconds, TimeUnit.SECONDS) else LifeTime.default()
        try {
            dataStore.insertEntity(ENTITY_NAME, cipherEncryptionDecryption.encrypt(toJson(token)), lifeTime)
        } catch (e: Exception) {
            TmoLog.e("<NetworkAuth> token not cached: $e")
        }
    }

    private fun toJson(token: NetworkAuthToken): String = JSONObject()
        .put(TOKEN, token.token)
        .put(TOKEN_TYPE, token.tokenType)
        .put(TOKEN_TTL, token.tokenTtl)
        .put(USER_ID, token.userId)
        .put(TMOBILE_ID, token.tmobileId)
        .put(JWT_TOKEN, token.jwtToken)
        .toString()

    private fun fromJson(json: String): NetworkAuthToken = JSONObject(json).let {
        NetworkAuthToken(
            it.getString(TOKEN),
            it.getString(TOKEN_TYPE),
            it.getString(TOKEN_TTL),
            if (it.has(USER_ID)) it.getString(USER_ID) else null,
            if (it.has(TMOBILE_ID)) it.getString(TMOBILE_ID) else null,
            it.getString(JWT_TOKEN)
        )
    }

    private companion object {
        const val ENTITY_NAME = "network_auth_token"
        const val TOKEN = "token"
        const val TOKEN_TYPE = "tokenType"
        const val TOKEN_TTL = "tokenTtl"
        const val USER_ID = "userId"
        const val TMOBILE_ID = "tmobileId"
        const val JWT_TOKEN = "jwtToken"
    }
}
