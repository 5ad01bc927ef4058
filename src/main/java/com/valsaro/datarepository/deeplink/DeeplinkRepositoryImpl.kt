package com.valsaro.datarepository.deeplink

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the short link's host for the link without following the redirect and emits the target
 * of its Location header. A link that does not redirect, or a failed request, emits the link
 * itself, so the caller always gets one url to handle.
 */
class DeeplinkRepositoryImpl(
    private val client: OkHttpClient = OkHttpClient.Builder()
        .followRedirects(false)
        .followSslRedirects(false)
        .build()
) : DeeplinkRepository {

    override fun getDeeplink(deeplinkUri: Uri): Flow<String> = flow {
        val link = deeplinkUri.toString()
        val target = try {
            client.newCall(Request.Builder().url(link).head().build()).execute().use { response ->
                if (response.isRedirect) response.header("Location") else null
            }
        } catch (e: Exception) {
            null
        }
        emit(target?.let { runCatching { resolve(link, it) }.getOrNull() } ?: link)
    }.flowOn(Dispatchers.IO)

    // A relative Location is taken against the short link.
    private fun resolve(link: String, location: String): String =
        java.net.URI(link).resolve(location).toString()
}
