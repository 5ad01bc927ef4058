/*
 * Holds one composable lambda that builds a single fixed InstructionCard and passes it to
 * EndNetworkPassCard and then SwitchBackPrimaryCard. The two cards are stacked in a full-width
 * column. A tmoSpaceB7 spacer sits before, between and after them, so three spacers frame two
 * cards.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.InstructionCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

internal object ComposableSingletonsInstructionCardsView {
  val lambda1: @Composable () -> Unit = {
    val cardData = InstructionCard(
        "Ready to end your 5G Network Pass? Here's how:",
        "See instructions",
        "https://www.acme.example/support/coverage/5g-network-pass",
        "Let\u2019s switch your phone back to your primary carrier\u2019s settings."
    )

    Column(modifier = Modifier.fillMaxWidth()) {
      Spacer(Modifier.height(tmoSpaceB7))
      EndNetworkPassCard(cardAemContent = cardData)
      Spacer(Modifier.height(tmoSpaceB7))
      SwitchBackPrimaryCard(cardAemContent = cardData)
      Spacer(Modifier.height(tmoSpaceB7))
    }
  }
}
