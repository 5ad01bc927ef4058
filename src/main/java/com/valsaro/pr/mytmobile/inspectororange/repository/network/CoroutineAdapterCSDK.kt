/*
 * Runs CSDKCallable requests on the IO dispatcher and maps their results with Moshi. getData
 * parses a successful GET body into T, and sendData serializes T into a POST body and returns the
 * raw response text. On failure, both parse the body as APIError and throw ApiException with the
 * HTTP status code and the nested error.
 */
package com.valsaro.pr.mytmobile.inspectororange.repository.network

import com.squareup.moshi.Moshi
import com.valsaro.pr.mytmobile.inspectororange.model.APIError
import com.valsaro.pr.mytmobile.inspectororange.model.ApiException
import com.valsaro.pr.mytmobile.inspectororange.model.ErrorBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoroutineAdapterCSDK (val moshi: Moshi) {

    /**
     * Inline and reified so that T::class.java is available at runtime. A fresh CSDKCallable is
     * built for each call.
     */
    suspend inline fun <reified T> getData(url: String, payload: String? = null): T? = withContext(Dispatchers.IO){
        val response = CSDKCallable().buildAndGet(url, payload).call()
        if(response.isSuccess)
        {
            return@withContext moshi.adapter(T::class.java).fromJson(response.result.toString())
        }
        else{
            // error stays null when the failed response has no body. A body that is not valid
            // APIError JSON makes fromJson throw its own exception instead of ApiException.
            val error: ErrorBody? = response.result?.let {
                moshi.adapter(APIError::class.java).fromJson(response.result.toString())?.error
            }
            throw ApiException().also { e ->
                e.statusCode = response.httpReturnCode
                e.error = error
            }
        }
    }

    suspend inline fun <reified T> sendData(url: String, operation: String, payload:T? = null): String = withContext(Dispatchers.IO){
        val adapter = moshi.adapter(T::class.java)
        val response = CSDKCallable().buildAndPost(url, operation, adapter.toJson(payload)).call()
        if(response.isSuccess) {
            // A successful response with a null body yields an empty string rather than null.
            return@withContext response.result?.toString() ?: ""
        }
        else{
            val error: ErrorBody? = response.result?.let {
                moshi.adapter(APIError::class.java).fromJson(response.result.toString())?.error
            }
            throw ApiException().also { e ->
                e.statusCode = response.httpReturnCode
                e.error = error
            }
        }
    }
}
