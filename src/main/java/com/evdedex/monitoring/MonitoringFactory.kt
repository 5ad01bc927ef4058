package com.evdedex.monitoring

import android.os.Handler
import android.os.Looper
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.monitoring.sdk.api.EvdedexMonitoring
import java.util.Collections

/**
 * The monitoring state shared by the messaging side: whether monitoring was initialized and the
 * welcome messages the brands' monitoring configuration gave.
 */
object MonitoringFactory {

    @JvmStatic
    val monitoring = Monitoring()

    class Monitoring {

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** True once EvdedexMonitoring.initMonitoring ran for a brand. */
        val initialized: Boolean
            get() = EvdedexMonitoring.isInitialized

        /** Welcome messages per brand from the monitoring configuration; they win over the stored ones. */
        val welcomeMessageMap: MutableMap<String, LPWelcomeMessage?> =
            Collections.synchronizedMap(HashMap())

        fun postOnMainThread(runnable: Runnable) {
            mainHandler.post(runnable)
        }
    }
}
