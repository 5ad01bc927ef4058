package com.valsaro.giffen.util

import android.os.Build

/**
 * API-level checks for the window decoration: the light navigation bar flag needs O, the insets
 * controller needs R. Read through GiffenBuildConfig, so tests can run on any SDK.
 */
fun isAndroidOAbove(): Boolean = GiffenBuildConfig.sdkInt >= Build.VERSION_CODES.O

fun isAndroidRAbove(): Boolean = GiffenBuildConfig.sdkInt >= Build.VERSION_CODES.R
