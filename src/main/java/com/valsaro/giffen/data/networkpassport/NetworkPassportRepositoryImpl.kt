/*
 * Stores a network scorecard and a trial order status request in a Preferences DataStore as
 * AES-encrypted JSON, each with its initialization vector under its own key, and also stores a
 * plain operator name. Each save turns the object into JSON, encrypts it, then writes the
 * ciphertext and the encoded IV in two separate edits. Each read takes the ciphertext, fetches the
 * matching IV, decodes it, decrypts and parses the JSON. All work runs on the IO dispatcher.
 */
package com.valsaro.giffen.data.networkpassport

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.valsaro.giffen.core.giffen.networkpassport.scorecard.model.NetworkScorecard
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.data.preference.NetworkPassportKeys
import com.valsaro.giffen.util.security.AESTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Implementation of network passport repository.
 */
public class NetworkPassportRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
    internal val aesTool: AESTool,
) : NetworkPassportRepository {

    /**
     * Emits one value and then completes. It emits null when no ciphertext is stored, and decoding
     * or decryption errors are thrown to the collector.
     */
    override fun getCachedNetworkScorecard(): Flow<NetworkScorecard?> =
        flow {
            emit(dataStore.data.firstOrNull()?.get(NetworkPassportKeys.SCORECARD_RESPONSE_ENCRYPTED)?.let {
                // The IV comes from a second snapshot of the store, separate from the one that
                // supplied the ciphertext. If the IV key is absent, the empty-string fallback is
                // passed to decodeToString.
                val iv = dataStore.data.firstOrNull()?.get(NetworkPassportKeys.SCORECARD_RESPONSE_ENCRYPTED_IV) ?: ""
                json.decodeFromString<NetworkScorecard>(
                    aesTool.decryptStringByAES(
                        encryptedText = it,
                        ivByteArray = aesTool.decodeToString(iv)
                    )
                )
            })
        }.flowOn(Dispatchers.IO)

    /**
     * The encryption result holds both the ciphertext and the IV it used. Both must be saved so
     * getCachedNetworkScorecard can decrypt the value.
     */
    override suspend fun saveNetworkScorecard(networkScoreCard: NetworkScorecard) {
        withContext(Dispatchers.IO) {

            aesTool.encryptStringByAES(
                plainText = json.encodeToString(networkScoreCard)
            ).let {
                dataStore.edit { storage ->
                    storage[NetworkPassportKeys.SCORECARD_RESPONSE_ENCRYPTED] = it.encryptedString
                }
                // The IV is saved as an encoded string because the stored value is a String. This
                // edit runs only after the ciphertext edit finishes.
                dataStore.edit { storage ->
                    storage[NetworkPassportKeys.SCORECARD_RESPONSE_ENCRYPTED_IV] = aesTool.encodeToString(it.initVector)
                }
            }
        }
    }

    override suspend fun savePrimaryNetworkOperatorName(name: String) {
        withContext(Dispatchers.IO) {
            dataStore.edit { storage ->
                storage[NetworkPassportKeys.PRIMARY_NETWORK_OPERATOR_NAME] = name
            }
        }
    }

    /**
     * Returns null if no name has been saved yet. The name is stored and returned as plain text.
     */
    override suspend fun getPrimaryNetworkOperatorName(): String? =
        withContext(Dispatchers.IO) {
            dataStore.data.firstOrNull()?.get(NetworkPassportKeys.PRIMARY_NETWORK_OPERATOR_NAME)
        }

    /**
     * Works the same way as getCachedNetworkScorecard, but uses the trial order keys.
     */
    override fun getTrialOrderStatusRequest(): Flow<OrderStatusRequest?> {
        return flow {
            emit(dataStore.data.firstOrNull()?.get(NetworkPassportKeys.TRIAL_ORDER_STATUS_REQUEST)?.let {
                val iv = dataStore.data.firstOrNull()?.get(NetworkPassportKeys.TRIAL_ORDER_STATUS_REQUEST_IV) ?: ""
                json.decodeFromString<OrderStatusRequest>(
                    aesTool.decryptStringByAES(
                        encryptedText = it,
                        ivByteArray = aesTool.decodeToString(iv)
                    )
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Works the same way as saveNetworkScorecard. Its keys must match the ones
     * getTrialOrderStatusRequest reads.
     */
    override suspend fun saveTrialOrderStatusRequest(orderStatusRequest: OrderStatusRequest) {
        withContext(Dispatchers.IO) {
            val trialOrderStatusRequest = aesTool.encryptStringByAES(
                plainText = json.encodeToString(orderStatusRequest),
            )

            dataStore.edit { storage ->
                storage[NetworkPassportKeys.TRIAL_ORDER_STATUS_REQUEST] = trialOrderStatusRequest.encryptedString
            }
            dataStore.edit {
                it[NetworkPassportKeys.TRIAL_ORDER_STATUS_REQUEST_IV] = aesTool.encodeToString(trialOrderStatusRequest.initVector)
            }
        }
    }
}
