/*
 * Measures the time between storeLoadStartTime and reportLoadTimeAndReset and sends it in
 * milliseconds as a QuantumMetric event, using the event id mapped to the page id.
 */
package com.valsaro.pr.mytmobile.analytics

import com.quantummetric.instrument.QuantumMetric

/**
 * Used to collect load times and report them to QuantumMetric.
 */
class LoadTimeManager {
    private var loadStartTime = 0L

    fun storeLoadStartTime() {
        loadStartTime = System.currentTimeMillis()
    }

    private val eventIdByPageId = mapOf(
        "/group/HomeUnauth" to 528,
        "/group/Home" to 521,
        "/group/Account" to 529,
        "one_time_payment_landing" to 530,
        "/group/BillHomeSlim" to 554
    )

    fun reportLoadTimeAndReset(pageId: String) {
        // A start time of zero means nothing is pending, so nothing is sent. Page ids with no
        // mapping still reset the timer without sending.
        if (loadStartTime != 0L) {
            (System.currentTimeMillis() - loadStartTime).let { loadTime ->
                eventIdByPageId[pageId]?.let {
                    QuantumMetric.sendEvent(it, loadTime.toString())
                }

                resetLoadStartTime()
            }
        }
    }

    fun resetLoadStartTime() {
        loadStartTime = 0L
    }
}
