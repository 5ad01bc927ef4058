/*
 * Models test.json as a serializable record whose sections are all optional and null by default,
 * with static diagnostics accessors for Java callers. Each accessor converts the raw
 * testDiagnostics object to text and parses it again with Gson on every call.
 */
package com.valsaro.pr.mytmobile.test.env

import com.google.gson.Gson
import com.valsaro.pr.mytmobile.test.TestJsonHelper
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class TestJson (var logCfg: LogConfig? = null, var testWeb: TestWeb? = null, var appCfg: TestAppConfig? = null, var testTabPreload: TestTabPreload? = null, var testCardEngine: TestCardEngine? = null, var testDiagnostics: JsonObject? = null) {
    companion object {
        /** The testDiagnostics section read into its Gson model [TestDiagnostics]; null when test.json has none. */
        private val diagnostics: TestDiagnostics?
            get() = TestJsonHelper.testJson?.testDiagnostics?.let { Gson().fromJson(it.toString(), TestDiagnostics::class.java) }

        /**
         * This and the accessors below give null, not false, when test.json, its diagnostics
         * section or the field is absent.
         */
        @JvmStatic
        fun shouldInitializeDSDK(): Boolean? = diagnostics?.shouldInitializeDSDK

        @JvmStatic
        fun isDiagnosticAllowed(): Boolean? = diagnostics?.isDiagnosticAllowed

        @JvmStatic
        fun isIssueAssistAllowed(): Boolean? = diagnostics?.isIssueAssistAllowed

        @JvmStatic
        val isOffersAllowed: Boolean?
            get() = diagnostics?.isOffersAllowed
    }
}
