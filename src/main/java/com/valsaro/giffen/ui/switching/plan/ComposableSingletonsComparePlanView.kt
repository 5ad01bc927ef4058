/*
 * Holds two prebuilt composable lambdas as shared values. The first adds a 10 dp vertical gap and
 * has a LazyItemScope receiver, so it runs as lazy list item content. The second builds two fixed
 * feature mappings and draws one comparison card per mapping in a full-width, top-arranged,
 * start-aligned column. Every card compares the same pair of plan names, soc "A" and "B", with
 * fixed "Included" and "Not included" labels.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.core.plan.dto.FeatureCodeMapping
import com.valsaro.giffen.core.plan.dto.SocFeatureDetail
import com.valsaro.giffen.ui.theme.tmoSpaceB4

object ComposableSingletonsComparePlanViewKt {
  internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp))
  }

  /**
   * Both sample mappings use id "1", and each lists details for socs A, B and C. Only A and B are
   * passed as the compared pair.
   */
  internal val lambda2: @Composable () -> Unit = {
    // Hard-coded sample feature mappings
    val featureCodeMappingList =
    listOf(
      FeatureCodeMapping(
        "1",
        "Text and talk",
        listOf(
          SocFeatureDetail("A", true, "AAA"),
          SocFeatureDetail("B", false, "BBB"),
          SocFeatureDetail("C", true, "CCC")
        )
      ),
      FeatureCodeMapping(
        "1",
        "Data",
        listOf(
          SocFeatureDetail("A", true, "DATA AAA"),
          SocFeatureDetail("B", false, "DATA BBB"),
          SocFeatureDetail("C", true, "DATA CCC")
        )
      )
    )

    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {
      // Draws one card per mapping, in list order, so two cards stack from the top.
      for (feature in featureCodeMappingList) {
        // The plan names, the mapping and the two labels are passed by position, so their order
        // has to match the card's parameter order. Only start and end padding is set here.
        ComparePlanFeatureCard(Modifier.padding(start = tmoSpaceB4, end = tmoSpaceB4),
          PlanViewModel.PlanSocName(
            soc = "A",
            displayName = "A Name"
          ),
          PlanViewModel.PlanSocName(
            soc = "B",
            displayName = "B Name"
          ),
          feature,
          "Included",
          "Not included")
      }
    }
  }
}
