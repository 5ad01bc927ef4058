/*
 * Holds six composable lambdas as fields of one object, so each is built once, when the object is
 * first used, and is then reused as the same instance. Each field wraps a closure object with
 * composableLambdaInstance and casts the result to a function that takes a receiver scope, a
 * Composer and an Int. Fields with odd numbers take a TMOStyledRadioGroupScope receiver, and
 * fields with even numbers take a ColumnScope.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The casts from composableLambdaInstance's return type to Function3 are unchecked, which is why
 * this warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$TMOStyledRadioButtonKt` {
    /**
     * Every field passes false as the tracked flag.
     */
    internal val lambda_1: Function3<TMOStyledRadioGroupScope, Composer, Int, Unit> = composableLambdaInstance(
        1439957708,
        false,
        ComposableSingletonsTMOStyledRadioButtonKtClosure
    ) as Function3<TMOStyledRadioGroupScope, Composer, Int, Unit>

    internal val lambda_2: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        137649624,
        false,
        ComposableSingletonsTMOStyledRadioButtonKtClosure2
    ) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_3: Function3<TMOStyledRadioGroupScope, Composer, Int, Unit> = composableLambdaInstance(
        -873847509,
        false,
        ComposableSingletonsTMOStyledRadioButtonKtClosure3
    ) as Function3<TMOStyledRadioGroupScope, Composer, Int, Unit>

    internal val lambda_4: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        2118811703,
        false,
        ComposableSingletonsTMOStyledRadioButtonKtClosure4
    ) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_5: Function3<TMOStyledRadioGroupScope, Composer, Int, Unit> = composableLambdaInstance(
        2011257372,
        false,
        ComposableSingletonsTMOStyledRadioButtonKtClosure5
    ) as Function3<TMOStyledRadioGroupScope, Composer, Int, Unit>

    internal val lambda_6: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        -45789400,
        false,
        ComposableSingletonsTMOStyledRadioButtonKtClosure6
    ) as Function3<ColumnScope, Composer, Int, Unit>
}
