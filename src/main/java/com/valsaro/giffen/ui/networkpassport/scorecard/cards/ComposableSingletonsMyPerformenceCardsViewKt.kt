/*
 * Builds a vertically scrolling column of performance cards, all filled with fixed sample strings
 * and numbers, and stores it in a composable lambda field. One MyPerformanceCard is built inside
 * the column and passed to the header, the availability card and both speed cards, so every card
 * reads from the same strings. Equal Spacers separate the cards. The two NetworkSpeedCard calls
 * show the failed and successful states one after the other. Each callback is a separate object
 * named from ComposableSingletonsMyPerformenceCardsViewKtClosure1x1x1 to 1x1x8.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.MyPerformanceCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * A singleton object, so lambda_1 is one shared slot for every caller in the module.
 */
internal object ComposableSingletonsMyPerformenceCardsViewKt {
  internal var lambda_1: @Composable () -> Unit =
      @Composable {
    // verticalScroll keeps content taller than the viewport reachable, and rememberScrollState
    // keeps the scroll offset across recompositions of this lambda.
    Column(
      modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Built in the composable body without remember, so each recomposition creates a new
      // instance. The strings go in verbatim, including their "%@" tokens and "\n" breaks, and
      // nothing here substitutes them.
      val aemContent =
          MyPerformanceCard(
          title = "My ExampleNet performance",
          body = "Track your phone’s individual performance on the full ExampleNet network (4G and 5G) from %@. \n\nCheck back in a few days for updated data.",
          aboutText = "About my ExampleNet performance",
          aboutTitle = "My ExampleNet performance",
          aboutBody = "These three measurements refer to your actual experience on the ExampleNet networks, including 2G, 4G, and 5G depending on your device and location. \n\nUnlike the compare my local 5G data, these measurements represent your own device's performance in the stated time period.",
          coverageHeader = "Network experience",
          coverageUnits = "/100",
          coverageBody = "This measures the overall quality of your network experience.",
          coverageAboutText = "About network experience",
          coverageAboutTitle = "Network performance",
          coverageAboutBody = "The overall network performance from your device on ExampleNet as compared to the optimal experience on our network, on a scale out of 100. It includes ExampleNet’s measurement of your coverage, latency, and data reliability on our network.",
          reliabilityHeader = "Time connected",
          reliabilityUnits = "%",
          reliabilityBody = "This is the percentage of time you were connected to the ExampleNet network.",
          reliabilityAboutText = "About time connected",
          reliabilityAboutTitle = "Time connected",
          reliabilityAboutBody = "This is the percentage of time you’re connected to the ExampleNet network from your device.",
          speedTestHeader = "Speed test",
          speedTestUnits = "Mbps",
          speedTestBody = "Download speed",
          updateTimePrefix = "This speed test was run on\n",
          updateSpeedButton = "Test speed again",
          inProgressTitle = "Testing download speed...",
          inProgressButton = "Cancel speed test",
          inProgressContentDescriptionFormat = "Your download speed result is %@ Mbps.",
          errorTitleText = "Speed test interrupted",
          errorBodyText = "Looks like an error occurred while running your speed test.",
          errorButtonText = "Try again",
          speedTestAboutText = "About the speed test",
          speedTestAboutTitle = "Speed test",
          speedTestAboutBody = "This is your most-recent speed test on the ExampleNet network.By re-running the speed test, you will get the most current device download speed on ExampleNet network.",
          speedTestAboutStaticText = "Test your device's download",
          speedTestStaticText = "speed on the ExampleNet network.",
          speedtestButtonText = "Test my speed",
          plfTmobileCardReportCoreNetworkExperienceICID = "coreNetworkExperienceICID",
          plfTmobileCardReportTimeConnectedICID = "timeConnectedICID",
          plfTmobileCardReportSpeedTestICID = "speedTestICID",
      )
      // The header gets a fixed date-range string plus the shared content, which supplies its
      // title and about texts.
      MyPerformanceCardHeader(
          reportDate = "10/01/22 - 12/01/22",
          onAboutClick = ComposableSingletonsMyPerformenceCardsViewKtClosure1x1x1,
          cardHeaderContent = aemContent
      )
      // Every card is followed by the same tmoSpaceB7 spacing, so the gaps between cards are
      // uniform.
      Spacer(Modifier.height(tmoSpaceB7))
      // placeholderImageId is passed as the literal 87, and availability texts come from the same
      // aemContent as the header.
      NetworkAvailabilityCard(
          placeholderImageId = 87,
          onAboutClick = ComposableSingletonsMyPerformenceCardsViewKtClosure1x1x2,
          networkAvailabilityContent = aemContent
      )
      Spacer(Modifier.height(tmoSpaceB7))
      // First speed card, with showSpeedTest and success both false, speedEstimation 91 and
      // lastSpeedTestTime left empty.
      NetworkSpeedCard(
          showSpeedTest = false,
          success = false,
          speedEstimation = 91,
          onUpdateSpeed = ComposableSingletonsMyPerformenceCardsViewKtClosure1x1x3,
          onSpeedTestClick = ComposableSingletonsMyPerformenceCardsViewKtClosure1x1x4,
          lastSpeedTestTime = "",
          networkAvailabilityContent = aemContent,
          onErrorDismissed = ComposableSingletonsMyPerformenceCardsViewKtClosure1x1x5
      )
      Spacer(Modifier.height(tmoSpaceB7))
      // The arguments match the card above except success = true and its own callback objects, so
      // the two cards differ only in outcome.
      NetworkSpeedCard(
          showSpeedTest = false,
          success = true,
          speedEstimation = 91,
          onUpdateSpeed = ComposableSingletonsMyPerformenceCardsViewKtClosure1x1x6,
          onSpeedTestClick = ComposableSingletonsMyPerformenceCardsViewKtClosure1x1x7,
          lastSpeedTestTime = "",
          networkAvailabilityContent = aemContent,
          onErrorDismissed = ComposableSingletonsMyPerformenceCardsViewKtClosure1x1x8
      )
      // The trailing Spacer adds the same gap after the last card as between cards.
      Spacer(Modifier.height(tmoSpaceB7))
    }
  }
}
