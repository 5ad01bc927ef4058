/*
 * Holds two separate composables, each meant to run inside a lazy list item scope, and each draws
 * only a ScoreCardDivider.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$ScorecardScreenKt` {
  internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
            ScoreCardDivider()
    }
  internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
            ScoreCardDivider()
    }
}
