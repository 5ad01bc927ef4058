/*
 * Holds composable lambdas as properties of one object, so each is built once and shared. Most are
 * made by composableLambdaInstance from an integer key, a false tracking flag and a closure
 * object, then cast to a receiver-typed composable. They come in numbered pairs: each
 * radioGroupContent runs with a TMORadioGroupScope receiver and each columnContent with a
 * ColumnScope receiver. Only pair 4 has bodies written inline: columnContent4 puts
 * radioGroupContent4 in a full-width TMORadioGroup, which draws three disabled buttons bound to
 * one remembered selection index.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The opt-in permits calls to composableLambdaInstance, which carries the ComposeCompilerApi
 * marker.
 */
@OptIn(ComposeCompilerApi::class)
object ComposableSingletonsTMORadioButtonKt {
    /**
     * The integer is the lambda's key and false disables tracking; the unchecked cast supplies the
     * TMORadioGroupScope receiver type the property declares.
     */
    internal val radioGroupContent1: @Composable TMORadioGroupScope.() -> Unit =
        composableLambdaInstance(
            -724539437,
            false,
            ComposableSingletonsTMORadioButtonKtClosure,
        ) as @Composable TMORadioGroupScope.() -> Unit

    /**
     * Same pattern as above, but cast to a ColumnScope receiver so it can serve as a column body.
     */
    internal val columnContent1: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(
            -287433299,
            false,
            ComposableSingletonsTMORadioButtonKtClosure3,
        ) as @Composable ColumnScope.() -> Unit

    internal val radioGroupContent2: @Composable TMORadioGroupScope.() -> Unit =
        composableLambdaInstance(
            -29892430,
            false,
            ComposableSingletonsTMORadioButtonKtClosure4,
        ) as @Composable TMORadioGroupScope.() -> Unit

    internal val columnContent2: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(
            407213708,
            false,
            ComposableSingletonsTMORadioButtonKtClosure5,
        ) as @Composable ColumnScope.() -> Unit

    internal val radioGroupContent3: @Composable TMORadioGroupScope.() -> Unit =
        composableLambdaInstance(
            664754577,
            false,
            ComposableSingletonsTMORadioButtonKtClosure6,
        ) as @Composable TMORadioGroupScope.() -> Unit

    internal val columnContent3: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(
            1101860715,
            false,
            ComposableSingletonsTMORadioButtonKtClosure7,
        ) as @Composable ColumnScope.() -> Unit

    // Three radio buttons sharing one remembered selection index
    internal val radioGroupContent4: @Composable TMORadioGroupScope.() -> Unit = {
        val selected = remember { mutableStateOf(0) }
        TMORadioButton("Text Message", selected.value == 0, remember(selected) { ComposableSingletonsTMORadioButtonKtClosure8x1x1(selected) }, isEnabled = false)
        TMORadioButton("Email", selected.value == 1, remember(selected) { ComposableSingletonsTMORadioButtonKtClosure8x2x1(selected) }, "Your email should be in the format of x@x.com. This is the email address we will use to send you a verification code.", false)
        TMORadioButton("Your last option is a security question such as " +
            "what is your mother's maiden name or what is your favorite color?", selected.value == 2, remember(selected) { ComposableSingletonsTMORadioButtonKtClosure8x3x1(selected) }, isEnabled = false)
    }

    /**
     * The group's selectableGroup modifier wraps the three buttons, and fillMaxWidth stretches the
     * group across the column.
     */
    internal val columnContent4: @Composable ColumnScope.() -> Unit = {
        TMORadioGroup(Modifier.fillMaxWidth(), radioGroupContent4)
    }

    internal val radioGroupContent5: @Composable TMORadioGroupScope.() -> Unit =
        composableLambdaInstance(
            2054048591,
            false,
            ComposableSingletonsTMORadioButtonKtClosure10,
        ) as @Composable TMORadioGroupScope.() -> Unit

    internal val columnContent5: @Composable ColumnScope.() -> Unit =
        composableLambdaInstance(
            -1803812567,
            false,
            ComposableSingletonsTMORadioButtonKtClosure2,
        ) as @Composable ColumnScope.() -> Unit
}
