package com.evdedex.infra.analytics

import android.content.Context
import com.evdedex.infra.log.LPLog

/**
 * Collects the SDK's analytics events. Each event is stamped with the brand id set last and the
 * time it was logged, and kept in a bounded queue (the oldest are dropped) until taken.
 */
class AnalyticsService(private val maxEvents: Int = 500) {

    /** An event as recorded: the brand it was logged under and when. */
    data class Record(val brandId: String?, val timestamp: Long, val event: AnalyticsEvent)

    @Volatile
    var brandId: String? = null
        private set

    @Volatile
    var appContext: Context? = null
        private set

    @Volatile
    var isAnalyticsEnabled: Boolean = true
        private set

    private val records = ArrayDeque<Record>()

    /** Off: events logged from now on are dropped (the site settings can turn analytics off). */
    fun setIsAnalyticsEnabled(enabled: Boolean) {
        isAnalyticsEnabled = enabled
    }

    fun setBrandId(brandId: String?) {
        this.brandId = brandId
    }

    fun setAppContext(appContext: Context?) {
        this.appContext = appContext?.applicationContext ?: appContext
    }

    fun logUserEvent(event: AnalyticsEvent) {
        if (!isAnalyticsEnabled) return
        val record = Record(brandId, System.currentTimeMillis(), event)
        synchronized(records) {
            if (records.size >= maxEvents) records.removeFirst()
            records.addLast(record)
        }
        LPLog.d(TAG, "event ${record.brandId}: $event")
    }

    /** Returns the recorded events and empties the queue. */
    fun takeEvents(): List<Record> = synchronized(records) {
        records.toList().also { records.clear() }
    }

    companion object {
        private const val TAG = "AnalyticsService"
    }
}
