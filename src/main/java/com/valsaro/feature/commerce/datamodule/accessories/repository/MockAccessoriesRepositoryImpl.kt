/*
 * Serves accessories from the bundled accessories.json asset through the same
 * AccessoriesRepository contract as the network-backed implementation. The compatibleSkus argument
 * is never read, so every call returns the same data. Only the asset read runs on the IO
 * dispatcher; decoding and mapping run in the caller's context.
 */
package com.valsaro.feature.commerce.datamodule.accessories.repository

import android.content.Context
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.accessories.dto.AccessoryDto
import com.valsaro.feature.commerce.datamodule.accessories.dto.toModel
import com.valsaro.feature.commerce.domainmodule.accessories.model.Accessories
import com.valsaro.feature.commerce.domainmodule.accessories.repository.AccessoriesRepository
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class MockAccessoriesRepositoryImpl(
    val context: Context,
    ) : AccessoriesRepository {
    override suspend fun getAccessories(compatibleSkus: String): DataResult<Accessories, out ApiError> {

        // Reads accessories from a bundled asset; any failure is reported as a network error
        try {
            if (false) {
                throw IOException("Simulated error")
            }

            // use closes the reader even when readText throws.
            val jsonString = withContext(Dispatchers.IO) {
                context.assets.open("accessories.json")
                    .bufferedReader()
                    .use { it.readText() }
            }
            // ignoreUnknownKeys lets the asset carry fields that AccessoryDto does not declare
            // without failing the decode.
            val json = Json { ignoreUnknownKeys = true }
            val accessoryDto = json.decodeFromString<AccessoryDto>(jsonString)
            return DataResult.Success(accessoryDto.toModel())

        } catch (e: IOException) {
            // Both catch branches return an identical new NetworkError, so callers see a missing
            // asset and malformed JSON the same way.
            return DataResult.Error.NetworkError(IOException("Simulated error"))
        } catch (e: Exception) {
            return DataResult.Error.NetworkError(IOException("Simulated error"))
        }
    }
}
