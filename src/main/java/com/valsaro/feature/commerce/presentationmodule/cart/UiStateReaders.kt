package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.State

/**
 * Reads a screen's collected ui state; the route closures of this package read it through these
 * each time they run, so they always see the latest value.
 */
internal fun <T> State<T>.readUiState(): T = value

internal fun State<CartUiState>.readCartUiState(): CartUiState = value

@JvmName("readCartUiStateOf")
internal fun readCartUiState(uiState: State<CartUiState>): CartUiState = uiState.value
