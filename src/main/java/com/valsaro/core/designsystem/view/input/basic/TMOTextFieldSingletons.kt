/*
 * Holds two fixed composable lambdas for a column scope, each drawing TMOTextField at full width.
 * Each value is a literal and the change handler is empty, so nothing here updates the shown text.
 */
package com.valsaro.core.designsystem.view.input.basic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$TMOTextFieldKt` {

   /**
    * Empty state, with a label and an empty value only.
    */
   internal val lambda_1: @Composable ColumnScope.() -> Unit = {
      TMOTextField(
         "Username",
         "",
         {},
         Modifier.fillMaxWidth(),
         readOnly = false
      )
   }

   /**
    * Filled state that sets both supporting text and error text in one field.
    */
   internal val lambda_2: @Composable ColumnScope.() -> Unit = {
      TMOTextField(
         "Name with error",
         "Value",
         {},
         Modifier.fillMaxWidth(),
         readOnly = false,
         supportingText = "This input field also has supporting text",
         errorText = "This field is disabled"
      )
   }
}
