/*
 * Initializer for a bottom-sheet open flag: each call creates a fresh snapshot
 * MutableState<Boolean> that starts as false.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ProductDetailsScreenProductDetailsScreenIsBottomSheetOpenClosure2 : Function0<MutableState<Boolean>> {
  override fun invoke(): MutableState<Boolean> {
    val snapshotMutableStateOf = mutableStateOf(false)
    return snapshotMutableStateOf
  }
}
