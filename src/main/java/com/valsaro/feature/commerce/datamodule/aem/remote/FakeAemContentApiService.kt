/*
 * Implements AemContentApiService without any network call: it reads a bundled raw JSON resource
 * on the IO dispatcher and decodes it with the injected Json into AemContentResponseDto. The
 * result is wrapped in NetworkResponse.
 */
package com.valsaro.feature.commerce.datamodule.aem.remote

import android.content.Context

import androidx.annotation.RawRes

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.feature.commerce.datamodule.aem.dto.AemContentResponseDto
import com.valsaro.pr.network.calladapter.NetworkResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

class FakeAemContentApiService(
    private val context: Context,
    private val json: Json,
) : AemContentApiService {

    /**
     * Reads the whole raw resource stream as text, and use closes the reader even when reading
     * throws.
     */
    private fun readRawResourceAsText(@RawRes resourceId: Int): String {
        return context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
    }

    override suspend fun getAemContent(): NetworkResponse<AemContentResponseDto, CommonApiError> {
        return withContext(Dispatchers.IO) {
            try {
                val jsonString =
                    readRawResourceAsText(com.valsaro.feature.commerce.R.raw.aemcontent)
                val aemContentResponseDto =
                    json.decodeFromString<AemContentResponseDto>(jsonString)

                NetworkResponse.Success(aemContentResponseDto)
            } catch (e: Exception) {
                NetworkResponse.UnknownError(e)
            }
        }
    }
}
