package com.evdedex.infra.otel

import android.os.Build
import com.evdedex.infra.otel.exporters.OtlpHttpExporter
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpResource
import com.evdedex.infra.otel.models.OtlpValueData
import kotlin.random.Random

// Handles OpenTelemetry traces orchestration
object LPTelemetryManager {
    // Static collector, used by default
    private var defaultCollector: LPTraceSpanCollector? = null
    // Parent collector, takes precedence over the default one
    private var parentCollector: LPTraceSpanCollector? = null
    /**
     * This is set only by init(). configureExporters checks isInitialized before reading it.
     */
    private lateinit var mOtlpResource: OtlpResource

    /**
     * The sampling rate for Open Telemetry requests profiling.
     * The universal probability to process a request is determined and generated once per application run.
     * The minimum possible value is 1, maximum = 99.
     * If a generated value is less than or equal to fetched threshold, the profiling is executed.
     * Otherwise, profiling is skipped.
     * This value must be stored for all application runtime to be used for processing of every new request.
     */
    private val samplingRate: Int = Random.Default.nextInt(1, 100)

    // Resolved collector (parent if exists, else default)
    private var currentCollector: LPTraceSpanCollector?
    private var initialSpans: List<LPTraceSpan> = emptyList()

    private var tracingEnabled = true

    init {
        // Both collectors are null at object creation, so this is null until begin() runs after
        // init().
        currentCollector = parentCollector ?: defaultCollector
    }

    @JvmOverloads
    fun begin(dataType: LPTraceType, attributes: List<OtlpAttribute> = emptyList()): LPTraceSpan? {
        // NOT_TRACKING never creates a span.
        if (dataType == LPTraceType.NOT_TRACKING) return null
        // The collector is re-resolved on every begin. getSpanByTraceType uses the result of the
        // latest call.
        currentCollector = parentCollector ?: defaultCollector
        return currentCollector?.begin(dataType, attributes)
    }

    /**
     * Builds the static resource and the default collector.
     * Exporters are added later, once the exporter URL is known.
     */
    @JvmStatic
    fun init(accountId: String) {
        mOtlpResource = buildResource(accountId)
        // Calling init again replaces the default collector.
        defaultCollector = LPTraceSpanCollector(
            autoExportThreshold = 5
        )
    }

    fun disableTracing() {
        tracingEnabled = false

        // The collectors are dropped, and enableTracing does not recreate them. begin returns null
        // until init() or prepareParentCollector runs again.
        defaultCollector = null
        parentCollector = null
    }

    fun enableTracing() {
        tracingEnabled = true
    }

    /**
     * Prepares the parent collector and begins its active span
     */
    fun prepareParentCollector(dataType: LPTraceType = LPTraceType.SHOW_CONV): LPTraceSpan {
        val collector = LPTraceSpanCollector()
        val span = collector.begin(dataType)
        collector.activeSpan = span
        // This replaces any earlier parent collector. Later begin calls go to it instead of the
        // default.
        parentCollector = collector
        return span
    }

    private fun buildResource(accountId: String): OtlpResource {
        return OtlpResource(
            listOf(
                OtlpAttribute(LPTelemetryAttributeKey.SERVICE_NAME.value, OtlpValueData.StringValue(LPTelemetryConstants.SERVICE_NAME)),
                OtlpAttribute(LPTelemetryAttributeKey.TELEMETRY_SDK_LANGUAGE.value, OtlpValueData.StringValue(LPTelemetryConstants.SDK_LANGUAGE)),
                OtlpAttribute(LPTelemetryAttributeKey.TELEMETRY_SDK_NAME.value, OtlpValueData.StringValue(LPTelemetryConstants.INSTRUMENTATION_SCOPE_NAME)),
                OtlpAttribute(LPTelemetryAttributeKey.OS_TYPE.value, OtlpValueData.StringValue("Android")),
                OtlpAttribute(LPTelemetryAttributeKey.OS_VERSION.value, OtlpValueData.StringValue(Build.VERSION.RELEASE)),
                OtlpAttribute(LPTelemetryAttributeKey.TELEMETRY_SDK_VERSION.value, OtlpValueData.StringValue("5.21.0")),
                OtlpAttribute(LPTelemetryAttributeKey.DEVICE_MODEL_IDENTIFIER.value, OtlpValueData.StringValue(Build.MANUFACTURER + "," + Build.MODEL)),
                OtlpAttribute(LPTelemetryAttributeKey.LP_ACCOUNT_ID.value, OtlpValueData.StringValue(accountId))
            )
        )
    }

    private fun configureExporters(otelFullUrl: String) {
        val domain = OtelUtils.extractDomain(otelFullUrl)

        val samplingRateThreshold = OtelUtils.extractSamplingFromDomain(otelFullUrl)
        // The sampling decision runs before the domain checks. A disable here drops both
        // collectors, so later export and end calls do nothing.
        if (samplingRate > samplingRateThreshold) {
            disableTracing()
        } else {
            enableTracing()
        }

        if (!tracingEnabled ||
            domain.isEmpty() ||
            domain.equals("empty.evdedex.net", ignoreCase = true)) {
            return
        }

        // Exporters can't be enabled before init() has built the resource
        if (!::mOtlpResource.isInitialized) {
            return
        }

        val exporter = OtlpHttpExporter(
            endpoint = String.format("https://%s/v1/traces", domain),
            resource = mOtlpResource
        )

        defaultCollector?.setExporters(listOf(exporter))
        parentCollector?.setExporters(listOf(exporter))
    }

    fun endParentCollector(otelFullUrl: String) {
        // Exporters must be set before exporting, or the parent's spans have no destination.
        configureExporters(otelFullUrl)
        parentCollector?.endActiveSpan()
        parentCollector?.export()
        // After clearing, begin falls back to the default collector.
        parentCollector = null
    }

    fun export(otelFullUrl: String) {
        configureExporters(otelFullUrl)
        if (!tracingEnabled) return
        defaultCollector?.export()
        parentCollector?.endActiveSpan()
        parentCollector?.export()

        // Both collectors export before either is flushed.
        defaultCollector?.flush()
        parentCollector?.flush()
    }

    /**
     * Lookup the first collector in priority order
     */
    fun getSpanByTraceType(traceType: LPTraceType): LPTraceSpan? {
        return (currentCollector?.getSpanByTraceType(traceType))
    }
}
