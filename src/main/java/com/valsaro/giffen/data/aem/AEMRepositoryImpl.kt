/*
 * Supplies three content documents (switching, legal terms, network pass) and broadband plan
 * labels from AEMApiService, falling back to bundled raw JSON resources when the network fails.
 * Each of the three content flows calls a fetch method on Dispatchers.IO. That method unwraps the
 * data.<key>.item envelope, decodes it with the injected Json, and stores the result in
 * RoomDataStore under a fixed name before returning it. Local fallbacks decode the same envelope
 * from a raw resource and cache it under the same name with a 300-second lifetime. The broadband
 * path caches nothing and has no catch.
 */
package com.valsaro.giffen.data.aem

import android.annotation.SuppressLint
import android.content.Context
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.PlanData
import com.valsaro.giffen.core.aem.model.PlansViewBroadbandDto
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.core.roomdata.model.RoomDataLifeTime
import com.valsaro.giffen.data.roomdata.RoomDataStore
import com.valsaro.giffen.data.util.errors.ApiError
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.network.NetworkResponseMapper
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.network.calladapter.NetworkResponse
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlin.io.readText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Holds no mutable state of its own; the only state the methods share is the RoomDataStore entries
 * written under the three fixed names.
 */
class AEMRepositoryImpl(
    private val aemApiService: AEMApiService,
    internal val roomDataStore: RoomDataStore,
    private val json: Json,
    private val context: Context
) : AEMRepository {

    /**
     * Builds a single-element flow, so each collection runs one fetch. The catch turns any thrown
     * parse or storage error into a Success built from local content. An exception thrown while
     * reading the local resource inside the catch still reaches the collector.
     */
    override fun getSwitchContent(forceRefresh: Boolean): Flow<RepositoryResult<SwitchAEMContent, ApiError>> =
        flowOf(forceRefresh)
            .map { fetchSwitchContent() }
            .map { RepositoryResult.Success(it) }
            .catch { error: Throwable ->
                TmoLog.e("getSwitchContent failed: $error, use local content")
                emit(RepositoryResult.Success(localSwitchingContent()))
            }.flowOn(Dispatchers.IO)

    /**
     * Falls back in two ways: a non-Success response returns local content directly, while a
     * decode or JSON shape failure throws to the catch in getSwitchContent, which also loads local
     * content.
     */
    internal suspend fun fetchSwitchContent(): SwitchAEMContent {
        val response = aemApiService.switching()
        return if (response !is NetworkResponse.Success) {
            TmoLog.e("getSwitchAEMFromNetwork error:" + response + ", use local content")
            localSwitchingContent()
        } else {
            // fixEscapes serializes the body, replaces doubled-backslash sequences for n, t, b and
            // quote with the characters they name, then parses the text again; a parse failure
            // there throws to the caller's catch.
            val parsedBody = response.body.fixEscapes()
            // For a body such as {"data":{"switchingByPath":{"item":{...}}}} only the item object
            // is decoded; if any key is absent the whole body is decoded instead. jsonObject
            // throws when a present value is not an object, for example a JSON null.
            val itemContent = parsedBody.jsonObject["data"]
                ?.jsonObject?.get("switchingByPath")
                ?.jsonObject?.get("item") ?: parsedBody
            // The element is printed back to text and decoded again, because decodeFromString
            // takes a string rather than a JsonElement.
            val data = json.decodeFromString<SwitchAEMContent>(itemContent.toString())
            // Cached only after a successful decode. The lifetime comes from response.expiresIn in
            // seconds, so a missing value is stored as zero seconds.
            roomDataStore.insertEntity(
                name = "aem_switch_content",
                entity = data,
                lifeTime = (
                        RoomDataLifeTime(
                            response.expiresIn ?: 0L,
                            TimeUnit.SECONDS
                        )
                        )
            )
            TmoLog.d("getSwitchAEMFromNetwork Success")
            data
        }
    }

    override fun getTerms(forceRefresh: Boolean): Flow<RepositoryResult<LegalTerms, ApiError>> =
        flowOf(forceRefresh)
            .map { fetchLegalTerms() }
            .map { RepositoryResult.Success(it) }
            .catch { error: Throwable ->
                TmoLog.e("getTerms failed: $error, use local content")
                emit(RepositoryResult.Success(localLegalTermsContent()))
            }.flowOn(Dispatchers.IO)

    /**
     * Mirrors fetchSwitchContent but reads the legalTermsByPath envelope and uses the
     * aem_legal_terms_content cache name.
     */
    internal suspend fun fetchLegalTerms(): LegalTerms {
        val response = aemApiService.legalTerms()
        return if (response !is NetworkResponse.Success) {
            TmoLog.e("getLegalTermsAEMFromNetwork error, use local content")
            localLegalTermsContent()
        } else {
            val parsedBody = response.body.fixEscapes()
            val itemContent = parsedBody.jsonObject["data"]
                ?.jsonObject?.get("legalTermsByPath")
                ?.jsonObject?.get("item") ?: parsedBody
            val data = json.decodeFromString<LegalTerms>(itemContent.toString())
            roomDataStore.insertEntity(
                name = "aem_legal_terms_content",
                entity = data,
                lifeTime = (
                        RoomDataLifeTime(
                            response.expiresIn ?: 0L,
                            TimeUnit.SECONDS
                        )
                        )
            )
            TmoLog.d("getLegalTermsAEMFromNetwork Success")
            data
        }
    }

    /**
     * Unlike the other getters, this flow has no flowOn, so it runs in the collector's context. It
     * has no catch, so exceptions from the call, the mapper or the resource read reach the
     * collector.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun getBroadbandLabelsData(): Flow<RepositoryResult<PlansViewBroadbandDto, DabApiError>> = flow {
        val response = aemApiService.broadbandLabels()
        if (response is NetworkResponse.Success) {
            emit(NetworkResponseMapper.mapToRepositoryResult(response))
        } else {
            // The local resource is wrapped as a NetworkResponse.Success, so the mapper treats it
            // the same as a live response.
            emit(NetworkResponseMapper.mapToRepositoryResult(loadLocalPlanBottomSheet()))
        }
    }

    /**
     * Same pattern as getSwitchContent, using the network pass fetch and the local network pass
     * fallback.
     */
    override fun getNetworkPassContent(forceRefresh: Boolean): Flow<RepositoryResult<NetworkPassAEMContent, ApiError>> =
        flowOf(forceRefresh)
            .map { fetchNetworkPassContent() }
            .map { RepositoryResult.Success(it) }
            .catch { error: Throwable ->
                TmoLog.e("getNetworkPassContent failed: $error, use local content")
                emit(RepositoryResult.Success(localNetworkPassContent()))
            }.flowOn(Dispatchers.IO)

    /** Fetches Network Pass AEM content from the network and caches it; falls back to local content on error. */
    internal suspend fun fetchNetworkPassContent(): NetworkPassAEMContent {
        val response = aemApiService.networkPass()
        return if (response !is NetworkResponse.Success) {
            TmoLog.e("getNetworkPassAEMFromNetwork error, use local content")
            localNetworkPassContent()
        } else {
            val parsedBody = response.body.fixEscapes()
            // The envelope key here is networkPassportAndroidByPath, which must match the key used
            // in localNetworkPassContent for both paths to decode the same shape.
            val itemContent = parsedBody.jsonObject["data"]
                ?.jsonObject?.get("networkPassportAndroidByPath")
                ?.jsonObject?.get("item") ?: parsedBody
            val data = json.decodeFromString<NetworkPassAEMContent>(itemContent.toString())
            // Uses the cache name aem_network_pass_content, the same name the local fallback
            // writes to.
            roomDataStore.insertEntity(
                name = "aem_network_pass_content",
                entity = data,
                lifeTime = (
                        RoomDataLifeTime(
                            response.expiresIn ?: 0L,
                            TimeUnit.SECONDS
                        )
                        )
            )
            TmoLog.d("getNetworkPassAEMFromNetwork Success")
            data
        }
    }

    // ─── Local / Fallback Helpers ────────────────────────────────────────────────

    /**
     * Unescapes escaped characters in the serialized JSON and parses it again.
     */
    private fun JsonElement.fixEscapes(): JsonElement = json.decodeFromString<JsonElement>(
        toString()
            .replace("\\\\n", "\n")
            .replace("\\\\t", "\t")
            .replace("\\\\b", "\b")
            .replace("\\\\\"", "\"")
    )

    /**
     * Loads PlansViewBroadbandDto from a local raw resource.
     */
    private fun loadLocalPlanBottomSheet(): NetworkResponse.Success<PlansViewBroadbandDto> {
        // Opens the plan_bottom_sheet raw resource and reads it as text using the platform default
        // charset.
        val text = context.resources.openRawResource(R.raw.plan_bottom_sheet)
            .bufferedReader(Charset.defaultCharset())
            .readText()
        val jsonBody = json.parseToJsonElement(text)
        // jsonObject throws when the resource root is not an object, so the fallback to jsonBody
        // applies only when the object has no data key.
        val jsonObj: JsonObject? = jsonBody.jsonObject
        val jsonItem = jsonObj?.get("data") ?: jsonBody
        // Only the data object is decoded as PlanData, and it is then wrapped in a
        // PlansViewBroadbandDto.
        val data = json.decodeFromString<PlanData>(jsonItem.toString())
        return NetworkResponse.Success(PlansViewBroadbandDto(data = data))
    }

    /**
     * Reads SwitchAEMContent from the local raw resource mock_content_switch,
     * saves it to Room, and returns it.
     */
    private suspend fun localSwitchingContent(): SwitchAEMContent {
        val text = context.resources.openRawResource(R.raw.mock_content_switch)
            .bufferedReader(Charset.defaultCharset())
            .readText()
            .let { rawJson -> json.parseToJsonElement(rawJson) }

        // Unwraps the same data.switchingByPath.item envelope as the network path, so the bundled
        // file may be either the full response or the bare item.
        val jsonItem = text.jsonObject["data"]
            ?.jsonObject?.get("switchingByPath")
            ?.jsonObject?.get("item") ?: text

        val aemContent = json.decodeFromString<SwitchAEMContent>(jsonItem.toString())

        // Caches the bundled content under the same name as fetchSwitchContent, with a fixed
        // lifetime of 300 seconds instead of a server-provided value.
        roomDataStore.insertEntity(
            name = "aem_switch_content",
            entity = aemContent,
            lifeTime = RoomDataLifeTime(value = 300L, unit = TimeUnit.SECONDS)
        )

        return aemContent
    }


    /**
     * Reads LegalTerms from the local raw resource mock_legal_terms,
     * saves it to Room, and returns it.
     */
    private suspend fun localLegalTermsContent(): LegalTerms {
        // Same steps as localSwitchingContent, but reads mock_legal_terms with the
        // legalTermsByPath envelope.
        val text = context.resources.openRawResource(R.raw.mock_legal_terms)
            .bufferedReader(Charset.defaultCharset())
            .readText()
            .let { rawJson -> json.parseToJsonElement(rawJson) }

        val jsonItem = text.jsonObject["data"]
            ?.jsonObject?.get("legalTermsByPath")
            ?.jsonObject?.get("item") ?: text

        val aemContent = json.decodeFromString<LegalTerms>(jsonItem.toString())

        // Uses the same name and the same 300-second lifetime as the switching fallback's pattern,
        // so fallback terms are stored just as network terms are.
        roomDataStore.insertEntity(
            name = "aem_legal_terms_content",
            entity = aemContent,
            lifeTime = RoomDataLifeTime(value = 300L, unit = TimeUnit.SECONDS)
        )

        return aemContent
    }
    /**
     * Reads NetworkPassAEMContent from the local raw resource mock_content_np,
     * saves it to Room, and returns it.
     */
    private suspend fun localNetworkPassContent(): NetworkPassAEMContent {
        // Same steps again, for mock_content_np with the networkPassportAndroidByPath envelope.
        val text = context.resources.openRawResource(R.raw.mock_content_np)
            .bufferedReader(Charset.defaultCharset())
            .readText()
            .let { rawJson -> json.parseToJsonElement(rawJson) }

        val jsonItem = text.jsonObject["data"]
            ?.jsonObject?.get("networkPassportAndroidByPath")
            ?.jsonObject?.get("item") ?: text

        val aemContent = json.decodeFromString<NetworkPassAEMContent>(jsonItem.toString())

        // Written on every fallback, including the one run from the catch in
        // getNetworkPassContent, so a failure here propagates out of that catch.
        roomDataStore.insertEntity(
            name = "aem_network_pass_content",
            entity = aemContent,
            lifeTime = RoomDataLifeTime(value = 300L, unit = TimeUnit.SECONDS)
        )

        return aemContent
    }

    companion object
}
