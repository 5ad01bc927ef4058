/*
 * Holds two composable lambdas. lambda_2 builds one sample TrialInfoCard and stacks
 * TrialInfoCardView above EndTrialInfoCard in a vertically scrolling column. lambda_1 supplies the
 * content that lambda_2 passes to EndTrialInfoCard as its last argument. That content is a
 * MakeSwitchCardView with two empty callbacks and a null card. Both trial views share the same
 * card instance, and spacers of tmoSpaceB5 height separate them.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.giffen.core.aem.model.TrialInfoCard
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB5

/**
 * Both lambdas are vals on this object, so each is built once and reused, and lambda_2 can hand
 * lambda_1 on without creating a new one.
 */
object ComposableSingletonsTrialInfoCardViewKt {
    // Switch card shown inside the ended-trial card; no card content, so defaults are used.
    internal val lambda_1: @Composable () -> Unit = {
        MakeSwitchCardView(Modifier.padding(start = tmoSpaceB2, end = tmoSpaceB2), {}, {}, null)
    }

    // Shows the active and ended trial cards stacked with sample content.
    internal val lambda_2: @Composable () -> Unit = {
        val infoCard = TrialInfoCard(
            "Hi, %@!",
            "You're enrolled in ",
            "Network Pass.",
            "%@GB",
            "Days left",
            "GB used this month",
            "Your data resets monthly",
            "You have",
            "days left on your pass",
            "*Your data count resets every month.",
            "Goodbyes can be hard",
            "Your Network Pass has ended, but your Acme Wireless experience doesn't have to. See how easy it is to switch.",
            "You've already participated in Network Pass, but that doesn't mean we have to say goodbye. See how easy it is to switch.",
            "Thanks for trying Acme Wireless. Come back anytime to see how easy it is to make the switch.",
            "Let's see how we did",
            "Your data usage",
            "%@ GB",
            "Data used this month*",
            "Your data count resets every month.",
            "Tell us what you think.",
            "Take our survey"
        )
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(tmoSpaceB5))
            // The name and the two numeric figures are passed as plain strings, not numbers, and
            // only a bare Modifier is given, so this card gets no extra padding.
            TrialInfoCardView(Modifier, "Max", "5.1", "88", infoCard)
            Spacer(Modifier.height(tmoSpaceB5))
            // EndTrialInfoCard takes its description from the card's endTrialDesc field, gets the
            // whole card as well, and receives lambda_1 as its final composable argument.
            EndTrialInfoCard(
                Modifier,
                "4.8",
                infoCard.endTrialDesc,
                infoCard,
                ComposableSingletonsTrialInfoCardViewKt.lambda_1
            )
            // The trailing spacer gives the ended-trial card the same gap below it as above the
            // first card.
            Spacer(Modifier.height(tmoSpaceB5))
        }
    }
}
