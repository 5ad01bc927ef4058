/*
 * Holds one composable lambda that builds a fixed FaqCard from hard-coded text and links. It shows
 * the card in a full-width column with a tmoSpaceB7-high spacer above and below it.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.FaqCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

internal object ComposableSingletonsFAQCardView {
  /**
   * Because this is a val on an object, every read returns the same lambda instance.
   */
  val lambda1: @Composable () -> Unit = {
    val cardData = FaqCard(
        "Have another question?",
        "View our FAQs",
        "https://www.acme.example/support/coverage/5g-network-pass",
        "See Acme Terms and Conditions",
        "https://www.acme.example/support/coverage/5g-network-pass"
    )

    Column(Modifier.fillMaxWidth()){
      Spacer(Modifier.height(tmoSpaceB7))
      FAQCard(cardAemContent = cardData)
      // This spacer matches the one above, so the card gets equal space on both sides.
      Spacer(Modifier.height(tmoSpaceB7))
    }
  }
}
