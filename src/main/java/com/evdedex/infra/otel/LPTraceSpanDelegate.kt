/*
 * Lets a span report by id that it ended or was cancelled.
 */
package com.evdedex.infra.otel

interface LPTraceSpanDelegate {
    fun cancel(id: String)
    fun end(id: String)
}
