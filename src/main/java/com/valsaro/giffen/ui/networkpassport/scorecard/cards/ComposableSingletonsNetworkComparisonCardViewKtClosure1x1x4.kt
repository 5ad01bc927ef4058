/*
 * A Function0 singleton whose invoke returns Unit without doing anything.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

internal object ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x4 : Function0<Unit> {
  override fun invoke() {
  }
}
