/*
 * Reads an optional test.json from the app's external cache directory into a TestJson, then serves
 * its settings through getters with fallbacks: card-engine JSON, web view behaviour, tab
 * preloading, log configuration and a config URL. Every getter reads the shared testJson field and
 * returns a default while it is null, so initTestJson must run first for the file to have any
 * effect. setupLogs applies the level and file logging from logCfg. setLogDebugSettings copies
 * per-SDK logging flags onto each SDK logger.
 */
package com.valsaro.pr.mytmobile.test

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.google.gson.JsonElement
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.payment.capture.utils.PSdkLog
import com.valsaro.pr.analyticssdk.utils.AnalyticsSdkLog
import com.valsaro.pr.androidcommon.log.CommonSdkLog
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.extensions.showToast
import com.valsaro.pr.mytmobile.test.env.LogConfig
import com.valsaro.pr.mytmobile.test.env.TestJson
import com.valsaro.pr.network.utils.NetworkLog
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

object TestJsonHelper : KoinComponent {

    @VisibleForTesting
    var testJson: TestJson? = null

    @JvmStatic
    fun getCardJson(url: String): JsonElement? {
        TmoLog.d("<TestJson>  Using 'testCardEngine' for Url: $url")
        // Returns null when no file or testCardEngine section is loaded, so callers fall back to
        // their normal source.
        return testJson?.testCardEngine?.getJson(url)
    }

    @JvmStatic
    val isWebViewLoadAllowed: Boolean
        get() = testJson?.testWeb?.allowWebViewLoad ?: true

    @JvmStatic
    fun shouldFailOnPageLoadFinished():Boolean {
        return testJson?.testWeb?.failOnPageLoadFinished ?: false
    }

    @JvmStatic
    fun tabPreloadCount():Int {
        val count = testJson?.testTabPreload?.tabPreloadCount ?: 0
        TmoLog.d("<TestJson> Using 'testTabPreload' (tabPreloadCount: $count)")
        // Clamps to at least 1: a missing value gives 0, which becomes 1, while 3 stays 3.
        return if (count < 1) 1 else count
    }

    @JvmStatic
    fun tabPreloadEnabled():Boolean {
        return testJson?.testTabPreload?.enableAppPreload ?: true
    }

    val json: Json by inject()

    fun getLogConfig(): LogConfig {
        return testJson?.logCfg ?: LogConfig.getDefault()
    }

    fun getLogFilePath():String? {
        // Appends ".0" to the configured path, so "logs/app" gives "logs/app.0". Returns null when
        // no path is set.
        return testJson?.logCfg?.path?.plus(".0")
    }

    fun getTestCfgUrl():String? {
        return testJson?.appCfg?.url
    }

    fun initTestJson() {
        // Loads only once, so later calls keep the first parsed configuration.
        if (testJson == null) {
            val file = File(KoinStatic.appContext.externalCacheDir, "test.json")
            if (file.exists()) {
                try {
                    val jsonString = file.bufferedReader().use { it.readText() }
                    testJson = json.decodeFromString<TestJson>(jsonString)
                    KoinStatic.appContext.showToast("Using test.json!")
                    TmoLog.d("<TestJson>  'test.json' initialized successfully.")
                } catch (e: Exception) {
                    TmoLog.e("<TestJson>  Couldn't parse 'test.json'. Error: ${e.localizedMessage}")
                }
            }
        }
    }

    fun setLogDebugSettings(logDebugSettings: LogConfig?) {
        // A null argument changes nothing.
        logDebugSettings?.apply {
            NetworkLog.networkDebugLogging = networkDebugLogging
            NetworkLog.networkErrorLogging = networkErrorLogging
            CommonSdkLog.commonDebugLogging = commonDebugLogging
            CommonSdkLog.commonErrorLogging = commonErrorLogging
            CeSdkLog.ceSdkDebugLogging = ceSdkDebugLogging
            PSdkLog.psdkDebugLogging = psdkDebugLogging
            PSdkLog.psdkErrorLogging = psdkErrorLogging
            AnalyticsSdkLog.setDebugLogging(analyticsSdkDebugLogging)
            AnalyticsSdkLog.setErrorLogging(analyticsSdkErrorLogging)
        }
    }

    fun setupLogs() {
        testJson?.logCfg?.apply {
            level?.let {
                val level = it.toInt()
                // Levels outside the android.util.Log VERBOSE..ERROR range are ignored and the
                // current level is kept.
                if (level in Log.VERBOSE..Log.ERROR) {
                    TmoLog.setLevel(level)
                }
            }
            path?.let { path ->
                if (path.isNotEmpty()) {
                    val logPath = if (path.contains("com.valsaro.pr.mytmobile")) {
                        path
                    } else {
                        path.replace("/com.valsaro.pr.mytmobile/", "/com.valsaro.pr.mytmobile/").also {
                            testJson?.logCfg?.path = it
                        }
                    }
                    // Without explicit values, file logging keeps 2 files of 10 MiB (10485760
                    // bytes) each.
                    val numFiles = this.numFiles ?: 2
                    val fileSize = this.fileSizeBytes ?: (10 * 1024 * 1024)
                    TmoLog.enableFileLogging(logPath, fileSize, numFiles)
                    TmoLog.d("<TestJson>  Using 'logCfg' (enableFileLogging: true, path: $path)")
                } else {
                    // An empty path leaves file logging off, and a null path skips this message
                    // entirely.
                    TmoLog.d("<TestJson>  Using 'logCfg' (enableFileLogging: false, path: null)")
                }
            }
        }
    }
}
