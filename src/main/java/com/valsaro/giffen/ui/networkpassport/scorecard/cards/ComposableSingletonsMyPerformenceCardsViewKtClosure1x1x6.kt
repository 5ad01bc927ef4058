/*
 * Singleton Function0 object; calling invoke does nothing and returns Unit.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

internal object ComposableSingletonsMyPerformenceCardsViewKtClosure1x1x6 : Function0<Unit> {
  override fun invoke(): Unit {
  }
}
