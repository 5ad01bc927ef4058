/*
 * Holds one shared instance with the application context, a main-thread Handler and the SDK's
 * services. init must run before applicationContext is read, or that getter throws. shutDown only
 * clears the flag, so the stored context can still be read afterwards.
 */
package com.evdedex.infra

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evdedex.infra.analytics.AnalyticsService
import com.evdedex.infra.eventmanager.EventManagerService
import com.evdedex.infra.log.Loggos
import com.evdedex.infra.managers.ConsumerManager

/**
 * The SDK's shared infrastructure: the application context, the main-thread poster and the error
 * log reporter. It is initialized once, when the SDK starts.
 */
class Infra private constructor() {

    @Volatile
    var isInitialized: Boolean = false
        private set

    private var context: Context? = null

    val loggos = Loggos()

    val analyticsService = AnalyticsService()

    val consumerManager = ConsumerManager()

    val eventManagerService = EventManagerService()

    /**
     * Created on the first post and always bound to the main looper, whatever thread posts.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    val applicationContext: Context
        get() = context ?: throw IllegalStateException("Infra is not initialized")

    fun init(context: Context) {
        // Falls back to the given context when it reports no application context.
        this.context = context.applicationContext ?: context
        isInitialized = true
    }

    fun shutDown() {
        isInitialized = false
    }

    fun postOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    companion object {
        @JvmField
        val instance: Infra = Infra()
    }
}
