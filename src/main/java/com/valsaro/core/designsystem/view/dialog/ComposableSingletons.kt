/*
 * Keeps ten composable lambdas as fields of one singleton object, so each is built once and the
 * same instance is reused rather than a fresh lambda on every composition. Each field wraps a
 * closure object with composableLambdaInstance, giving it a fixed integer key and false for
 * tracked, then casts the result to a plain function type. Odd-numbered fields take a no-argument
 * callback plus a Composer and an Int, while even-numbered fields run with a ColumnScope receiver.
 */
package com.valsaro.core.designsystem.view.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * ComposableSingletons hold static instances of the composable lambdas used by the dialog file,
 * so they are not recreated on every composition.
 */
@Suppress("detekt.UndocumentedPublicClass", "detekt.UndocumentedPublicProperty", "UNCHECKED_CAST")
object ComposableSingletons {
    /**
     * The integer key identifies this lambda to the Compose runtime, so every field here keeps a
     * distinct value, and the unchecked cast must match the closure's parameters.
     */
    internal val lambda1: (() -> Unit, Composer, Int) -> Unit = composableLambdaInstance(
        -1965645489,
        false,
        ComposableSingletonsTMODialogKtClosure
    ) as (() -> Unit, Composer, Int) -> Unit

    /**
     * From here through lambda9, lambdaN wraps ClosureN+1, and the ColumnScope receiver means
     * callers invoke it inside a column scope.
     */
    internal val lambda2: ColumnScope.(Composer, Int) -> Unit =
        composableLambdaInstance(1094697578, false, ComposableSingletonsTMODialogKtClosure3) as ColumnScope.(Composer, Int) -> Unit

    internal val lambda3: (() -> Unit, Composer, Int) -> Unit = composableLambdaInstance(
        844266256,
        false,
        ComposableSingletonsTMODialogKtClosure4
    ) as (() -> Unit, Composer, Int) -> Unit

    internal val lambda4: ColumnScope.(Composer, Int) -> Unit =
        composableLambdaInstance(-390357973, false, ComposableSingletonsTMODialogKtClosure5) as ColumnScope.(Composer, Int) -> Unit

    internal val lambda5: (() -> Unit, Composer, Int) -> Unit = composableLambdaInstance(
        -640789295,
        false,
        ComposableSingletonsTMODialogKtClosure6
    ) as (() -> Unit, Composer, Int) -> Unit

    internal val lambda6: ColumnScope.(Composer, Int) -> Unit =
        composableLambdaInstance(-1875413524, false, ComposableSingletonsTMODialogKtClosure7) as ColumnScope.(Composer, Int) -> Unit

    internal val lambda7: (() -> Unit, Composer, Int) -> Unit = composableLambdaInstance(
        -2125844846,
        false,
        ComposableSingletonsTMODialogKtClosure8
    ) as (() -> Unit, Composer, Int) -> Unit

    internal val lambda8: ColumnScope.(Composer, Int) -> Unit =
        composableLambdaInstance(934498221, false, ComposableSingletonsTMODialogKtClosure9) as ColumnScope.(Composer, Int) -> Unit

    internal val lambda9: (() -> Unit, Composer, Int) -> Unit = composableLambdaInstance(
        684066899,
        false,
        ComposableSingletonsTMODialogKtClosure10
    ) as (() -> Unit, Composer, Int) -> Unit

    /**
     * Wraps Closure2, outside the N+1 pairing used by the fields above.
     */
    internal val lambda10: ColumnScope.(Composer, Int) -> Unit =
        composableLambdaInstance(-550557330, false, ComposableSingletonsTMODialogKtClosure2) as ColumnScope.(Composer, Int) -> Unit
}
