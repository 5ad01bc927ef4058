/*
 * Singleton handler for a pair of strings; invoke ignores the pair.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object CommerceDebugMenuScreenDebugMenuScreenPreviewClosure4 : (Pair<String, String>) -> Unit {
  override fun invoke(it: Pair<String, String>) {
  }
}
