/*
 * Factory for the promotion-terms sheet flag: every invoke returns a new MutableState<Boolean> set
 * to false, which Compose snapshots can observe.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ProductDetailsScreenProductDetailsScreenPromoTermsBottomSheetOpenClosure2 : Function0<MutableState<Boolean>> {
  override fun invoke(): MutableState<Boolean> {
    val snapshotMutableStateOf = mutableStateOf(false)
    return snapshotMutableStateOf
  }
}
