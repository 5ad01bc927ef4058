/*
 * Shared fallback values for config mapping; MCCConfigMapper uses the allowed MCC list.
 */
@file:JvmName("GiffenConfigMapperKt")

package com.valsaro.giffen.core.config

private const val DEFAULT_SPEED_TEST_URL =
    "http://speedtest.example/dashboard/auto_test.html"

internal val DEFAULT_ALLOWED_MCC_LIST = listOf("310", "311", "312")
