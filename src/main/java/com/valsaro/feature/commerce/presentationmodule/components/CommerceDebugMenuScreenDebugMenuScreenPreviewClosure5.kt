/*
 * Singleton Boolean handler whose invoke ignores its argument and does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object CommerceDebugMenuScreenDebugMenuScreenPreviewClosure5 : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
  }
}
