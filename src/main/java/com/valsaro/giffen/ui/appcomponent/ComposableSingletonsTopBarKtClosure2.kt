/*
 * Stacks three GiffenTopAppBar variants from top to bottom in a full-width column, with every
 * callback an empty lambda.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal val ComposableSingletonsTopBarKtClosure2: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the first and third Boolean arguments differ between these three calls, and the
        // empty callbacks mean taps do nothing.
        GiffenTopAppBar(false, {}, true, {}, {}, false)
        GiffenTopAppBar(false, {}, false, {}, {}, false)
        GiffenTopAppBar(true, {}, false, {}, {}, false)
    }
}
