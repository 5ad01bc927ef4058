package com.valsaro.feature.commerce.presentationmodule.aal.rpc

import androidx.compose.runtime.State

/**
 * Reads a screen's collected ui state; the route closures of this package read it through this
 * each time they run, so they always see the latest value.
 */
internal fun <T> State<T>.readUiState(): T = value
