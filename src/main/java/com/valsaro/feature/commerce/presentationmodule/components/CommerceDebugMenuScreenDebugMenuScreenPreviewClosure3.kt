/*
 * Singleton two-argument handler taking a RepositoryOption and a RepositoryOptionType; invoke
 * ignores both values, so calling it changes nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import com.valsaro.feature.commerce.di.RepositoryOption
import com.valsaro.feature.commerce.di.RepositoryOptionType

internal object CommerceDebugMenuScreenDebugMenuScreenPreviewClosure3 :
    (RepositoryOption, RepositoryOptionType) -> Unit {
  override fun invoke(
    option: RepositoryOption,
    type: RepositoryOptionType,
  ) {
  }
}
