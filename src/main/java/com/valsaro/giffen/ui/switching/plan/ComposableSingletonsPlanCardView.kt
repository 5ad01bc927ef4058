/*
 * Provides one composable lambda that draws three fixed eligible plans as selectable cards in a
 * full-width column. One remembered integer state holds the selected index for all the cards. Each
 * card gets its own index, the current value and a setter that writes the state. When any card
 * calls the setter, every card reads the new value on the next recomposition. The three plans
 * differ only in name and in the 25 versus 35 first line price and option net price. Every other
 * field is the same.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.plan.dto.DetailPrice
import com.valsaro.giffen.core.plan.dto.EligiblePlan
import com.valsaro.giffen.core.plan.dto.LinePlanDetail
import com.valsaro.giffen.core.plan.dto.PlanOption
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4

object ComposableSingletonsPlanCardViewKt {
  /**
   * remember keeps the selection across recompositions of this lambda. Without it, each
   * recomposition would create a new state at 0 and lose any selection a card made.
   */
  internal val lambda1: @Composable () -> Unit = {
    // Hard-coded sample plans
    val selectedCard = remember {
      // A start value of 0 equals the index that withIndex gives the first plan.
      mutableStateOf(0)
    }
    val eligiblePlanList =
      listOf(
      EligiblePlan(
        "1",
        listOf("Description"),
        "Essentials",
        true,
        1,
        5,
        5,
        5f,
        lineDetailsList = listOf(
          LinePlanDetail(
            monthlyPrice = 5f, numberOfLines = 1, ineligibleLabel = "123",
            DetailPrice(25f, "25.00"),
            DetailPrice(
              25f,
              "25.00"
            )
          )
        ),
        optionsList = listOf(
          PlanOption(
            planCode = "1",
            price = "1",
            included = true,
            description = "1",
            netPrice = DetailPrice(25f, "25.00"),
            price_ppu = DetailPrice(
              25f,
              "25.00"
            )
          )
        )
      ),
      EligiblePlan(
        "1",
        listOf("Description"),
        "Magenta Max",
        true,
        1,
        5,
        5,
        5f,
        lineDetailsList = listOf(
          LinePlanDetail(
            monthlyPrice = 5f, numberOfLines = 1, ineligibleLabel = "123",
            DetailPrice(35f, "35.00"),
            DetailPrice(
              25f,
              "25.00"
            )
          )
        ),
        optionsList = listOf(
          PlanOption(
            planCode = "1",
            price = "1",
            included = true,
            description = "1",
            netPrice = DetailPrice(35f, "35.00"),
            price_ppu = DetailPrice(
              25f,
              "25.00"
            )
          )
        )
      ),EligiblePlan(
        "1",
        listOf("Description"),
        "Magenta Max First Responder",
        true,
        1,
        5,
        5,
        5f,
        lineDetailsList = listOf(
          LinePlanDetail(
            monthlyPrice = 5f, numberOfLines = 1, ineligibleLabel = "123",
            DetailPrice(35f, "35.00"),
            DetailPrice(
              25f,
              "25.00"
            )
          )
        ),
        optionsList = listOf(
          PlanOption(
            planCode = "1",
            price = "1",
            included = true,
            description = "1",
            netPrice = DetailPrice(35f, "35.00"),
            price_ppu = DetailPrice(
              25f,
              "25.00"
            )
          )
        )
      ))

    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {
      // withIndex gives each plan its position, from 0 to 2. This is the same number range that
      // selectedCard holds, so the setter can store a card's index directly.
      for ((index,plan) in eligiblePlanList.withIndex()) {
        // numberOfLines 1 matches the single LinePlanDetail with numberOfLines = 1 in each sample
        // plan. Promotion is null, and onDetailsClick does nothing here. Padding is set on all
        // four sides.
        PlanCard(Modifier.padding(start = tmoSpaceB2, top = tmoSpaceB4, end = tmoSpaceB2, bottom = tmoSpaceB4),
          i = index,
          selectedCard = selectedCard.value,
          setSelectedCard = { selectedCard.value = it },
          eligiblePlan = plan,
          numberOfLines = 1,
          isEnabled = true,
          promotion = null,
          showDetails = true,
          onDetailsClick = {})
      }

    }
  }

}
