/*
 * Keeps a plan's line data, a default autopay discount and an encrypted order-status request in a
 * Preferences DataStore, and holds a post-policy-period flag in memory only. Reads take the first
 * snapshot of dataStore.data on the IO dispatcher and turn stored strings back into objects with
 * the injected Json. Writes pass a named transform class, built from the new value, to
 * dataStore.edit. removeLine, saveLineInfo and saveLinePortInIntent first load PlanLinesInfo
 * through getPlanLinesInfo, change it in memory, then write it back. So the read and the write are
 * two separate steps, not one edit.
 */
package com.valsaro.giffen.data.lineinfo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.giffen.data.preference.LineInfoKeys
import com.valsaro.giffen.util.security.AESTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LineInfoRepositoryImpl(
    internal val dataStore: DataStore<Preferences>,
    internal val json: Json,
    internal val aesTool: AESTool
) : LineInfoRepository {
    companion object {
        // Kept in memory only and shared by all instances
        private var inThePostPolicyPeriod = false
    }

    override val getInThePostPolicyPeriod: Boolean
        get() = LineInfoRepositoryImpl.inThePostPolicyPeriod

    override suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            dataStore.edit(LineInfoRepositoryImplClearCacheClosure2x1())
        }
    }

    /**
     * Gives 0 when the DataStore emits nothing or the discount key was never written.
     */
    override suspend fun getDefaultAutopayDiscount(): Int =
        withContext(Dispatchers.IO) {
            val preferences = dataStore.data.firstOrNull()
            preferences?.get(LineInfoKeys.DEFAULT_AUTOPAY_DISCOUNT) ?: 0
        }

    /**
     * Unlike the other getters, this returns a cold Flow that emits a single value on each
     * collection, and flowOn moves the read and decryption onto IO. It emits null when no request
     * is stored.
     */
    override fun getOrderStatusRequest(): Flow<OrderStatusRequest?> =
        flow {
            val preferences = dataStore.data.firstOrNull()
            val orderStatusRequestString = preferences?.get(LineInfoKeys.ORDER_STATUS_REQUEST)
            val orderStatusRequest = orderStatusRequestString?.let {
                // The stored request is encrypted; its IV is kept under a separate key
                val iv = dataStore.data.firstOrNull()?.get(LineInfoKeys.ORDER_STATUS_REQUEST_IV) ?: ""
                val decodedIv = aesTool.decodeToString(iv)
                // The decrypted text is parsed as OrderStatusRequest JSON, so a payload that does
                // not match makes decodeFromString throw and the collection fails.
                json.decodeFromString<OrderStatusRequest>(
                    aesTool.decryptStringByAES(
                        it,
                        decodedIv
                    )
                )
            }
            emit(orderStatusRequest)
        }.flowOn(Dispatchers.IO)

    override suspend fun getPlanLinesInfo(): PlanLinesInfo? =
        withContext(Dispatchers.IO) {
            val preferences = dataStore.data.firstOrNull()
            val linesInfoString = preferences?.get(LineInfoKeys.PLAN_LINES_INFO)
            val linesInfo = linesInfoString?.let {
                // Throws if the stored string does not decode as PlanLinesInfo; a missing key
                // yields null instead.
                json.decodeFromString<PlanLinesInfo>(it)
            }
            linesInfo
        }

    override suspend fun getPrimaryLineId(): String? =
        withContext(Dispatchers.IO) {
            // The primary line is the first one with isPrimary set. The result is null when
            // nothing is stored or no line is marked primary.
            getPlanLinesInfo()?.lines?.firstOrNull { it.isPrimary }?.lineId
        }

    override suspend fun isPrimaryLine(lineId: String): Boolean =
        withContext(Dispatchers.IO) {
            val primaryLine = getPlanLinesInfo()?.lines?.firstOrNull { it.isPrimary }
            // With no primary line, null is compared to a non-null lineId, so the result is false.
            primaryLine?.lineId == lineId
        }

    override suspend fun removeLine(lineId: String) {
        withContext(Dispatchers.IO) {
            // Ends without any edit when no plan data is stored.
            val planLinesInfo = getPlanLinesInfo() ?: return@withContext null
            // indexOfFirst gives -1 when no line matches, and the call then ends before any
            // edit is made.
            val index = planLinesInfo.lines.indexOfFirst { it.lineId == lineId }
            if (index < 0) return@withContext null
            // For example, lines [A, B, C] and lineId B give index 1, and [A, C] is what gets
            // written.
            planLinesInfo.lines = planLinesInfo.lines.toMutableList().apply { removeAt(index) }

            dataStore.edit(LineInfoRepositoryImplRemoveLineClosure2x1x2(this@LineInfoRepositoryImpl, planLinesInfo))
        }
    }

    override suspend fun saveDefaultAutopayDiscount(value: Int) {
        withContext(Dispatchers.IO) {
            dataStore.edit(LineInfoRepositoryImplSaveDefaultAutopayDiscountClosure2x1(value))
        }
    }

    /**
     * Not persisted, so the value is lost when the process ends. Because it lives in the
     * companion, every instance sees it.
     */
    override fun saveInThePostPolicyPeriod(inThePolicy: Boolean) {
        inThePostPolicyPeriod = inThePolicy
    }

    override suspend fun saveLineInfo(planLinesInfo: PlanLinesInfo) {
        withContext(Dispatchers.IO) {
            val currentLinesInfo = getPlanLinesInfo()
            if (currentLinesInfo != null) {
                // Copies portInIntent from stored lines onto incoming lines with the same lineId.
                // For example, stored L1 has intent X and incoming L1 has none, so L1 is saved
                // with X. Incoming lines not yet stored keep their own value.
                planLinesInfo.lines.forEach { newLine ->
                    currentLinesInfo.lines.firstOrNull { line ->
                        line.lineId == newLine.lineId
                    }?.let {
                        newLine.portInIntent = it.portInIntent
                    }
                }
            }
            dataStore.edit(LineInfoRepositoryImplSaveLineInfoClosure2x2(this@LineInfoRepositoryImpl, planLinesInfo))
        }
    }

    override suspend fun saveLinePortInIntent(lineId: String, portInIntent: PortInIntent) {
        withContext(Dispatchers.IO) {
            val planLinesInfo = getPlanLinesInfo() ?: return@withContext null
            // first throws NoSuchElementException when no line has this lineId, so nothing is
            // written in that case.
            planLinesInfo.lines.first { it.lineId == lineId }.portInIntent = portInIntent

            dataStore.edit(LineInfoRepositoryImplSaveLinePortInIntentClosure2x1x2(this@LineInfoRepositoryImpl, planLinesInfo))
        }
    }

    override suspend fun saveOrderStatusRequest(orderStatusRequest: OrderStatusRequest) {
        withContext(Dispatchers.IO) {
            val jsonString = json.encodeToString(orderStatusRequest)
            // The JSON text is encrypted before it is stored.
            val encryptedOrderStatusRequest = aesTool.encryptStringByAES(jsonString)
            // These are two edit calls in sequence, each its own DataStore transaction, so a
            // reader between them sees only the first change.
            dataStore.edit(LineInfoRepositoryImplSaveOrderStatusRequestClosure2x1x1(encryptedOrderStatusRequest))
            dataStore.edit(
                LineInfoRepositoryImplSaveOrderStatusRequestClosure2x1x2(
                    this@LineInfoRepositoryImpl,
                    encryptedOrderStatusRequest
                )
            )
        }
    }
}
