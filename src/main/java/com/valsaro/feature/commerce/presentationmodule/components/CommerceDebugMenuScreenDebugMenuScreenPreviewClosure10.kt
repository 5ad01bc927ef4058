/*
 * Singleton no-argument function object whose invoke does nothing at all.
 */
package com.valsaro.feature.commerce.presentationmodule.components

internal object CommerceDebugMenuScreenDebugMenuScreenPreviewClosure10 : () -> Unit {
  override fun invoke() {
  }
}
