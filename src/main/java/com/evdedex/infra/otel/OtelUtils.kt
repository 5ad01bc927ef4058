/*
 * Supplies random hex ids, wall-clock timestamps in nanoseconds, a builder that wraps spans in one
 * resource and scope, and regex helpers that read a host and a sampling percentage.
 */
package com.evdedex.infra.otel

import com.evdedex.infra.otel.models.OtlpResource
import com.evdedex.infra.otel.models.OtlpResourceSpan
import com.evdedex.infra.otel.models.OtlpScope
import com.evdedex.infra.otel.models.OtlpScopeSpan
import com.evdedex.infra.otel.models.OtlpSpan
import com.evdedex.infra.otel.models.OtlpTraceSpan
import java.util.Random
import java.util.concurrent.TimeUnit

object OtelUtils {

    /**
     * Fills length / 2 random bytes and prints each as two hex digits, so 16 gives 16 characters
     * and an odd length gives one fewer.
     */
    private fun generateRandomHexString(length: Int): String {
        val bytes = ByteArray(length / 2)
        Random().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    fun generateSpanId(): String = generateRandomHexString(16)
    fun generateTraceId(): String = generateRandomHexString(32)
    /**
     * Only millisecond precision: 1500 ms becomes 1,500,000,000 ns.
     */
    fun getNanoTime(): Long = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis())

    fun createTrace(
        resource: OtlpResource,
        sortedSpans: List<OtlpSpan>
    ): OtlpTraceSpan {
        val scope = OtlpScope(
            name = "android.mobile.traces",
            version = "1.0.0"
        )

        val scopeSpan = OtlpScopeSpan(
            scope,
            sortedSpans
        )
        val scopeSpans = listOf(scopeSpan)

        val resourceSpan = OtlpResourceSpan(
            scopeSpans = scopeSpans,
            resource = resource
        )

        return OtlpTraceSpan(resourceSpans = listOf(resourceSpan))
    }

    fun extractDomain(url: String): String {
        val regex = "(https?://)?([^/]+)".toRegex()
        val matchResult = regex.find(url)

        System.currentTimeMillis()
        return matchResult?.groupValues?.getOrNull(2) ?: ""
    }

    fun extractSamplingFromDomain(domain: String): Int {
        val regex = "/(\\d{1,3})".toRegex()
        val match = regex.find(domain)

        // Takes the first slash followed by up to three digits and keeps 1 to 100, so x/25 gives
        // 25 while x/250 or no match gives 0.
        return match?.groupValues?.getOrNull(1)?.toIntOrNull()?.takeIf { it in 1..100 } ?: 0
    }

    const val SPAN_KIND_CLIENT = 3
}
