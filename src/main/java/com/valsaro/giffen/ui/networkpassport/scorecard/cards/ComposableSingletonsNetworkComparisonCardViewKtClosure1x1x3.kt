/*
 * A Function1 object that accepts one String, discards it and does nothing.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

internal object ComposableSingletonsNetworkComparisonCardViewKtClosure1x1x3 : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
