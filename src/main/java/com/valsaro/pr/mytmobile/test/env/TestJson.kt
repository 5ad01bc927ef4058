package com.valsaro.pr.mytmobile.test.env

import kotlinx.serialization.Serializable

/**
 * Each section defaults to null when absent; readers must handle null sections.
 */
@Serializable
data class TestJson (var logCfg: LogConfig? = null, var testWeb: TestWeb? = null, var appCfg: TestAppConfig? = null, var testTabPreload: TestTabPreload? = null, var testCardEngine: TestCardEngine? = null)
