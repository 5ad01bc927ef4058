package com.valsaro.datarepository.rennenix

import com.valsaro.coredata.search.dto.search.searchResultItemSerializersModule
import kotlinx.serialization.json.Json

/**
 * The Json the repositories decode server answers with: keys the DTOs don't declare are skipped,
 * so a server adding a field breaks no decoding.
 */
fun Json.Default.init(): Json = Json {
    ignoreUnknownKeys = true
    serializersModule = searchResultItemSerializersModule
}
