/*
 * Tracks spans from start to export. begin opens a span, nesting it under activeSpan when one is
 * set, and stores it by id with this collector as its delegate. end by id stamps the finish time
 * and moves the span to a completed queue, cancel drops it, and export converts that queue and
 * hands it to every exporter. flush discards open and queued spans without sending them.
 */
package com.evdedex.infra.otel

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.otel.exporters.OtlpExporter
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpSpan
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class LPTraceSpanCollector(
    private var exporters: List<OtlpExporter> = emptyList(),
    private val autoExportThreshold: Int = -1
) : LPTraceSpanDelegate {

    private val completedSpans: MutableList<LPTraceSpan> = Collections.synchronizedList(
        mutableListOf()
    )
    private val spansById = ConcurrentHashMap<String, LPTraceSpan>()
    /**
     * begin never sets this; callers assign it, and later begin calls reuse its trace id and take
     * its span id as parent.
     */
    var activeSpan: LPTraceSpan? = null

    companion object {
        private const val TAG = "LPTraceSpanCollector"
    }

    @JvmOverloads
    fun begin(
        dataType: LPTraceType, attributes: List<OtlpAttribute> = listOf(),
    ): LPTraceSpan {
        val traceId = activeSpan?.traceId ?: OtelUtils.generateTraceId()
        val parentSpanId = activeSpan?.spanId

        val spanId = OtelUtils.generateSpanId()
        val lpTraceSpan = LPTraceSpan(
            name = dataType.value,
            startTimeUnixNano = OtelUtils.getNanoTime(),
            spanId = spanId,
            traceId = traceId,
            endTimeUnixNano = null,
            kind = OtelUtils.SPAN_KIND_CLIENT,
            parentSpanId = parentSpanId,
            attributes = attributes,
            delegate = this
        )
        spansById[lpTraceSpan.spanId] = lpTraceSpan
        LPLog.d(TAG, "begin span has id = $spanId")
        return lpTraceSpan
    }

    fun toOtlpSpan(lpSpan: LPTraceSpan): OtlpSpan {
        return OtlpSpan(
            name = lpSpan.name,
            startTimeUnixNano = lpSpan.startTimeUnixNano,
            kind = lpSpan.kind,
            spanId = lpSpan.spanId,
            traceId = lpSpan.traceId,
            endTimeUnixNano = lpSpan.endTimeUnixNano,
            parentSpanId = lpSpan.parentSpanId,
            attributes = lpSpan.attributes
        )
    }

    override fun cancel(id: String) {
        spansById.remove(id)
    }

    override fun end(id: String) {
        spansById[id]?.let {
            // A span that already has an end time is ignored, so repeated end calls queue it only
            // once.
            if (it.endTimeUnixNano == null) {
                it.endTimeUnixNano = OtelUtils.getNanoTime()
                completedSpans.add(it)
                LPLog.d(TAG, "ended span has id = ${it.spanId}")
                if (autoExportThreshold > 0 && completedSpans.size > autoExportThreshold) {
                    export()
                }
                spansById.remove(id)
            }
        }
    }

    fun endActiveSpan() {
        activeSpan?.end()
        activeSpan = null
    }

    fun export() {
        // With no exporters the queue is kept, so spans completed before setExporters is called
        // are not dropped here.
        if (exporters.isEmpty() || completedSpans.isEmpty()) return
        // Takes an array snapshot of the synchronized list before mapping and clearing it.
        val localSpans = completedSpans.toTypedArray()
        val spans = localSpans.map { toOtlpSpan(it) }
        completedSpans.clear()
        exporters.forEach { it.export(spans) }
    }

    fun flush() {
        spansById.clear()
        completedSpans.clear()
    }

    /**
     * Searches only open spans and returns the earliest-started one with a matching name, or null
     * when none is open.
     */
    fun getSpanByTraceType(traceType: LPTraceType): LPTraceSpan? {
        return spansById.values
            .asSequence()
            .filter { it.name == traceType.value }
            .minByOrNull { it.startTimeUnixNano }
    }

    fun setExporters(exporters: List<OtlpExporter>) {
        this.exporters = exporters
    }
}
