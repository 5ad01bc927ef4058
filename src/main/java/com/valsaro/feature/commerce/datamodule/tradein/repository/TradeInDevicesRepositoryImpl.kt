/*
 * Keeps trade-in device data for a commerce flow by combining remote calls through
 * CommerceTradeInApiService with two local stores on LocalStorage: a preferences DataStore and an
 * entity DAO. Selected devices are saved as DAO entities named from a fixed prefix plus a product
 * family name, so each family keeps its own selection. The one unknown device lives under a
 * separate DataStore key. Storage work mostly runs on Dispatchers.IO and turns exceptions into
 * DataResult.Error.GeneralError. An in-memory StateFlow holds a current selection apart from
 * anything persisted.
 */
package com.valsaro.feature.commerce.datamodule.tradein.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.datarepository.datastore.DataStoreEntity
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.datamodule.network.mapToDataResult
import com.valsaro.feature.commerce.datamodule.network.toDataResult
import com.valsaro.feature.commerce.datamodule.tradein.dto.AnswerDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.CreateQuoteRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.DeviceConditionQuestionsRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.QuestionnaireResponseSetDto
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInAllModelsRequestDto
import com.valsaro.feature.commerce.datamodule.tradein.remote.rest.CommerceTradeInApiService
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInAllModels
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuote
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibility
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInSearchAndEligibilityRequest
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class TradeInDevicesRepositoryImpl(
    internal val tradeInApiService: CommerceTradeInApiService,
    internal val localStorage: LocalStorage
) : TradeInDevicesRepository {
    
    /**
     * Prefix for per-family entity names such as "TRADE_IN_DEVICE_Pixel"; clear passes the bare
     * prefix to deleteEntitiesByNameStartsLike so that it covers every family at once.
     */
    private val tradeInDeviceKey = "TRADE_IN_DEVICE"
    /**
     * Read in getAllTradeInDeviceModels as the DataStore key for cached models, whatever
     * transaction type the caller asks for.
     */
    internal val tradeInModelsKey = "TRADE_IN_MODELS"
    internal val searchEligibilityKey = "TRADE_IN_SEARCH_ELIGIBILITY"
    /**
     * DataStore key for the unknown device; addUnknownTradeInDevice writes it,
     * getUnknownTradeInDevice reads it, and clear and removeUnknownTradeInDevice both remove it.
     */
    private val tempTradeInDeviceKey = "TEMP_TRADE_IN_DEVICE"
    
    /**
     * Starts with no device; collectors see one once a selection is made.
     */
    private val selectedTradeInDeviceFlow: MutableStateFlow<TradeInDevice?> =
        MutableStateFlow(null)
    
    /**
     * Hands out the mutable flow itself rather than a read-only view, so any caller can set the
     * value and all collectors on this repository see the change.
     */
    override fun getSelectedTradeInDeviceFlow(): MutableStateFlow<TradeInDevice?> {
        return selectedTradeInDeviceFlow
    }
    
    /**
     * The write happens inside a DataStore edit transaction, which is given the storage, the
     * device and the key.
     */
    override suspend fun addUnknownTradeInDevice(tradeInDevice: TradeInDevice) {
        val preferencesKey = stringPreferencesKey(tempTradeInDeviceKey)
        localStorage.dataStore.edit(
            TradeInDevicesRepositoryImplAddUnknownTradeInDeviceInlinedStoreClosure(localStorage, tradeInDevice, preferencesKey)
        )
    }
    
    /**
     * The entity deletion runs before the DataStore clear. If the deletion throws, the temp entry
     * is left in place and the caller gets GeneralError.
     */
    override suspend fun clear(): DataResult<Unit, ApiError> {
        return withContext(Dispatchers.IO) {
            try {
                localStorage.deleteEntitiesByNameStartsLike(tradeInDeviceKey)
                localStorage.clearStoredData(tempTradeInDeviceKey)
                DataResult.Success(Unit)
            } catch (error: Exception) {
                DataResult.Error.GeneralError(error)
            }
        }
    }
    
    /**
     * Sends fixed values "UPGRADE" and "IMEI_OR_MAKE" along with the device, account and phone
     * number, and converts the service response with toDataResult.
     */
    override suspend fun createQuote(
        tradeInDevice: TradeInDevice,
        phoneNumber: String,
        accountNumber: String
    ): DataResult<TradeInQuote, ApiError> {
        // Build the request from the domain model input
        val inputDevice = tradeInDevice
        // CreateQuoteRequestDto is built from positional arguments, so the order carrier, make,
        // model, imei, account, type, phone must match its constructor.
        val product = inputDevice.productData
        val requestDto = CreateQuoteRequestDto(
            product.carrier,
            product.make,
            product.model,
            product.imei,
            accountNumber,
            "UPGRADE",
            phoneNumber,
            // Checked questions send their "Yes" answers, unchecked ones their "No" answers
            inputDevice.questions.map { q ->
                val lang = q.language
                // For example, a checked question with answers "Yes" and "No" sends only the "Yes"
                // answer. The match is exact, so an answer written "yes" is dropped, and a
                // question with no matching answer is sent with an empty list.
                QuestionnaireResponseSetDto(
                    language = lang,
                    questionName = q.questionName,
                    questionScript = q.questionScript,
                    answers = q.answers.filter { a ->
                        a.answerScript == if (q.isChecked) "Yes" else "No"
                    }.map {
                        AnswerDto(answerName = it.answerName, answerScript = it.answerScript)
                    }
                )
            },
            "IMEI_OR_MAKE"
        )
        return tradeInApiService.createQuote(requestDto).toDataResult(TradeInDevicesRepositoryImplCreateQuoteClosure2)
        
    }
    
    /**
     * Returns Success from the DataStore cache whenever a value is present. Only when nothing is
     * stored does it call the service with transactionType and map the call through
     * mapToDataResult, which gets this repository instance.
     */
    override suspend fun getAllTradeInDeviceModels(transactionType: String): DataResult<TradeInAllModels, ApiError> {
        return withContext(Dispatchers.IO) {
            // Stored models are returned without calling the service
            val dataStoreKey = stringPreferencesKey(tradeInModelsKey)
            // first() takes just the current stored value instead of waiting for later changes.
            val localStorageData = TradeInDevicesRepositoryImplGetAllTradeInDeviceModelsInvokeSuspendInlinedRetrieveClosure2x1(
                localStorage.dataStore.data,
                dataStoreKey,
                localStorage
            ).first()
            if (localStorageData != null) {
                return@withContext DataResult.Success(localStorageData)
            }
            val allTradeInModelsCall = tradeInApiService.getAllTradeInDeviceModels(TradeInAllModelsRequestDto(transactionType))
            return@withContext mapToDataResult(
                allTradeInModelsCall,
                TradeInDevicesRepositoryImplGetAllTradeInDeviceModelsClosure2x2x1(this@TradeInDevicesRepositoryImpl),
                TradeInDevicesRepositoryImplGetAllTradeInDeviceModelsClosure2x2x2
            )
        }
    }

    /**
     * Always succeeds with an empty list and touches neither storage nor the network.
     */
    override suspend fun getAvailableTradeInDevices(): Result<List<TradeInDevice>> {
      return Result.success(emptyList())
    }
    
    /**
     * Uses the same fixed "UPGRADE" and "IMEI_OR_MAKE" values as createQuote; only the device
     * identifiers come from the caller.
     */
    override suspend fun getDeviceConditionQuestions(carrier: String, manufacturer: String, model: String): DataResult<List<TradeInQuestion>, ApiError> {
        val deviceConditionQuestionsRequestDto = DeviceConditionQuestionsRequestDto(
            carrier = carrier,
            manufacturer = manufacturer,
            model = model,
            transactionType = "UPGRADE",
            conceptType = "IMEI_OR_MAKE"
        )
        return tradeInApiService.getDeviceConditionQuestions(deviceConditionQuestionsRequestDto)
            .toDataResult(TradeInDevicesRepositoryImplGetDeviceConditionQuestionsClosure2)
    }

    /**
     * There are three outcomes. No stored entity gives Success(null), undecodable JSON is logged
     * and also gives Success(null), and an exception from the DAO lookup gives GeneralError.
     */
    override suspend fun getSelectedTradeInDevice(productFamilyName: String): DataResult<TradeInDevice?, ApiError> {
        return withContext(Dispatchers.IO) {
            val entityName = tradeInDeviceKey + "_" + productFamilyName
            try {
                val entityData = localStorage.dao.getEntityByName(entityName)?.entityData
                var storedDevice: TradeInDevice? = null
                if (entityData != null) {
                    try {
                        storedDevice = localStorage.json.decodeFromString<TradeInDevice?>(entityData)
                    } catch (error: Exception) {
                        // An unreadable stored entry is logged and treated as absent
                        TmoLog.e("Local Storage: GetEntityByName $error")
                    }
                }
                DataResult.Success(storedDevice)
            } catch (error: Exception) {
                // Catch unexpected errors and return as a GeneralError.
                DataResult.Error.GeneralError(error)
            }
        }
    }
    
    /**
     * The whole lookup runs on Dispatchers.IO inside a block that receives the request and this
     * repository.
     */
    override suspend fun getTradeInSearchAndEligibility(searchAndEligibilityRequest: TradeInSearchAndEligibilityRequest): DataResult<TradeInSearchAndEligibility, ApiError> {
        return withContext(
            Dispatchers.IO,
            TradeInDevicesRepositoryImplGetTradeInSearchAndEligibilityClosure2(searchAndEligibilityRequest, this)
        )
    }
    
    /**
     * Reads the current DataStore snapshot under the temp key. Unlike the entity methods, it
     * neither switches dispatcher nor wraps failures in DataResult.
     */
    override suspend fun getUnknownTradeInDevice(): TradeInDevice? {
        val dataStoreKey = stringPreferencesKey(tempTradeInDeviceKey)
        val data = localStorage.dataStore.data
        return TradeInDevicesRepositoryImplGetUnknownTradeInDeviceInlinedRetrieveClosure(data, dataStoreKey, localStorage).first()

    }
    
    override suspend fun removeUnknownTradeInDevice() {
        // Makes the same call that clear() makes for the temp key, but leaves the per-family
        // entities in place.
        localStorage.clearStoredData(tempTradeInDeviceKey)
    }
    
    /**
     * Saves the device as JSON under "TRADE_IN_DEVICE_" plus the family name. The expiry comes
     * from LifeTime.default(), and on success the input device is returned unchanged.
     */
    override suspend fun updateSelectedTradeInDevice(
        productFamilyName: String,
        tradeInDevice: TradeInDevice
    ): DataResult<TradeInDevice, ApiError> {
        return withContext(Dispatchers.IO) {
            val entityName = tradeInDeviceKey + "_" + productFamilyName
            try {
                val lifeTime = LifeTime.default()
                // An encoding failure is caught by the surrounding try, so nothing is inserted and
                // GeneralError is returned.
                val entityData = localStorage.json.encodeToString<TradeInDevice>(tradeInDevice)
                val entity = DataStoreEntity(entityName, entityData, localStorage.calculateExpirationTime(lifeTime))
                // Only the persisted entity is written; selectedTradeInDeviceFlow keeps its
                // current value.
                localStorage.dao.insertEntity(entity)
                DataResult.Success(tradeInDevice)
            } catch (error: Exception) {
                DataResult.Error.GeneralError(error)
            }
        }
    }
}
