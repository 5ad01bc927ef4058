/*
 * Dismisses one card through the repository and logs the outcome, packaged as a suspend function
 * that takes a coroutine scope.
 */
package com.valsaro.cardengine.page.pages.common.viewmodel

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.Dismiss
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class CeCardViewModelDismissCardClosure(
  private val card: CeCard,
  private val model: CeCardViewModel
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // The key joins cardId and variantId with a dot, e.g. card 42 variant 3 gives "42.3"; upstream
    // exceptions are logged and swallowed by catch.
    model.cardEngineRepository.dismissCard(Dismiss("${card.cardId}.${card.variantId}")).catch { e ->
      TmoLog.e("<Ce Pages> Got Exception while dismissing card: $e")
    }.collect(DismissResultCollector)
  }
}
