/*
 * Fixed trace metadata; the telemetry manager puts SERVICE_NAME, SDK_LANGUAGE and
 * INSTRUMENTATION_SCOPE_NAME into resource attributes.
 */
package com.evdedex.infra.otel

// Constants for the OpenTelemetry traces
object LPTelemetryConstants {
    const val SERVICE_NAME = "android.com.evdedex.lpmessagingsdk"
    const val SDK_LANGUAGE = "Kotlin"
    const val INSTRUMENTATION_SCOPE_VERSION = "1.0.0"
    const val INSTRUMENTATION_SCOPE_NAME = "android.mobile.traces"
}
