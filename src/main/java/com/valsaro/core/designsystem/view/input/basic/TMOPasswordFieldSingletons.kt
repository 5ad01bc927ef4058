/*
 * Holds two fixed composable lambdas for a column scope, each drawing TMOPasswordField at full
 * width. The value is a literal and the change handler does nothing, so nothing here ever updates
 * what the field shows.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$TMOPasswordFieldKt` {

   /**
    * Empty state, with only the label and an empty value.
    */
   internal val lambda_1: @Composable ColumnScope.() -> Unit = {
      TMOPasswordField(
         "Password",
         "",
         {},
         Modifier.fillMaxWidth(),
         readOnly = false
      )
   }

   /**
    * Filled state that passes supporting text and error text together.
    */
   internal val lambda_2: @Composable ColumnScope.() -> Unit = {
      TMOPasswordField(
         "Password with error",
         "Password",
         {},
         Modifier.fillMaxWidth(),
         readOnly = false,
         supportingText = "This password field also has supporting text",
         errorText = "This field is disabled"
      )
   }
}
