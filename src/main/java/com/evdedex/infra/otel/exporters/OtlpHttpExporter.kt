/*
 * Sends spans as JSON to an OTLP HTTP endpoint. export wraps the spans with the fixed resource
 * through OtelUtils.createTrace and turns the result into a Gson JSON object. It then builds a
 * POST request with JSON headers and a callback that only logs, and passes it to HttpHandler with
 * a timeout set. Nothing is returned to the caller or retried, so the outcome shows up only in
 * debug logs.
 */
package com.evdedex.infra.otel.exporters

import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.OtelUtils
import com.evdedex.infra.otel.models.OtlpResource
import com.evdedex.infra.otel.models.OtlpSpan
import com.nimbusds.jose.shaded.gson.Gson
import com.nimbusds.jose.shaded.gson.JsonObject

class OtlpHttpExporter(
    private val endpoint: String,
    private val resource: OtlpResource,
) : OtlpExporter {

    companion object {
        private const val LPTAG = "OtlpHttpExporter"
        /**
         * Thirty seconds in milliseconds (30 * 1000 = 30000), assigned as the request timeout in
         * sendRequest.
         */
        private const val REQUEST_TIMEOUT = 30 * 1000
    }

    private fun addJsonHeaders(httpPostRequest: HttpPostRequest) {
        httpPostRequest.addHeader("Content-type", "application/json")
        httpPostRequest.addHeader("Accept", "application/json")
    }

    private fun createPostRequest(requestBody: JsonObject): HttpPostRequest {
        val httpPostRequest = HttpPostRequest(endpoint, LPTraceType.NOT_TRACKING)
        httpPostRequest.body = OtlpJsonObjectBody(requestBody)
        addJsonHeaders(httpPostRequest)
        // Both callback branches only log, so the result of a failed export never reaches the
        // caller.
        httpPostRequest.callback = object : ICallback<String?, Exception?> {
            override fun onSuccess(result: String?) {
                LPLog.d(LPTAG, "onSuccess")
            }
            override fun onError(exception: Exception?) {
                LPLog.d(LPTAG, "onError")
            }
        }
        return httpPostRequest
    }


    private fun sendRequest(httpPostRequest: HttpPostRequest) {
        LPLog.d(LPTAG, "Otel sendPostRequest: url : ${httpPostRequest.url}")
        httpPostRequest.timeout = REQUEST_TIMEOUT
        HttpHandler.execute(httpPostRequest)
    }

    override fun export(spans: List<OtlpSpan>) {
        val trace = OtelUtils.createTrace(resource, spans)
        val gson = Gson()
        val jsonTree = gson.toJsonTree(trace)
        val body = jsonTree.asJsonObject
        if (body != null) {
            // The whole payload is logged, including every span and every resource attribute.
            LPLog.d(LPTAG, "Otel export body: $body")
            val httpPostRequest = createPostRequest(body)
            sendRequest(httpPostRequest)
        }
    }
}
