/*
 * Keeps twenty composable bodies with a ColumnScope receiver as fields of one object, each wrapped
 * once by composableLambdaInstance so that callers share a single instance instead of building a
 * new lambda on every composition. Eighteen fields wrap INSTANCE singletons of the
 * ComposableSingletons$ExtrasPreviewsKt classes, and two wrap the icon and image listings. Field
 * numbers and class suffixes follow different orders, so only each initializer shows which body a
 * field holds.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable bodies passed to PreviewTheme by the extras previews.
@Suppress("UNCHECKED_CAST")
public object ComposableSingletonsExtrasPreviews {
    /**
     * The first argument is the group key the Compose runtime uses to identify this lambda. Every
     * field has a distinct key, and a changed key makes the runtime treat the content as a new
     * group. Passing false means the lambda does not track itself for recomposition.
     */
    internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-454277508, false,
            `ComposableSingletons$ExtrasPreviewsKt$1`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * The cast is unchecked. It holds because the instance is invoked with the receiver, the
     * Composer and the Int change flags, which is the three-argument shape a ColumnScope
     * composable takes at runtime.
     */
    internal val lambda_2: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-945131380, false,
            `ComposableSingletons$ExtrasPreviewsKt$12`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_3: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-292359837, false,
            `ComposableSingletons$ExtrasPreviewsKt$14`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_4: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(1598933261, false,
            `ComposableSingletons$ExtrasPreviewsKt$15`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_5: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(617850059, false,
            `ComposableSingletons$ExtrasPreviewsKt$16`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_6: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(1238224500, false,
            `ComposableSingletons$ExtrasPreviewsKt$17`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Suffixes step upward from lambda_2 through lambda_9 ($12 to $20), then restart at $2 for
     * lambda_10.
     */
    internal val lambda_7: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-1848824621, false,
            `ComposableSingletons$ExtrasPreviewsKt$18`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_8: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-640906446, false,
            `ComposableSingletons$ExtrasPreviewsKt$19`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_9: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(567011729, false,
            `ComposableSingletons$ExtrasPreviewsKt$20`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_10: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(1774929904, false,
            `ComposableSingletons$ExtrasPreviewsKt$2`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_11: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-1312119217, false,
            `ComposableSingletons$ExtrasPreviewsKt$3`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_12: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-104201042, false,
            `ComposableSingletons$ExtrasPreviewsKt$4`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_13: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(1103717133, false,
            `ComposableSingletons$ExtrasPreviewsKt$5`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_14: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-1983331988, false,
            `ComposableSingletons$ExtrasPreviewsKt$6`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_15: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-1610419389, false,
            `ComposableSingletons$ExtrasPreviewsKt$7`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Wraps the icon listing, so invoking this field draws a row for every icon whose vector is
     * not the empty one.
     */
    internal val lambda_16: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-1040932539, false,
            AllIconsPreviewContent) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Wraps the image listing in the same way, with one row per image.
     */
    internal val lambda_17: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(1666543048, false,
            AllImagesPreviewContent) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * The suffixes skipped earlier, $10, $11 and $13, are taken up by the last three fields.
     */
    internal val lambda_18: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-1709252809, false,
            `ComposableSingletons$ExtrasPreviewsKt$10`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    internal val lambda_19: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-899099775, false,
            `ComposableSingletons$ExtrasPreviewsKt$11`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Kotlin initializes object fields in declaration order on first access to the object, so all
     * twenty instances are built together the first time any one of them is read.
     */
    internal val lambda_20: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(1889302195, false,
            `ComposableSingletons$ExtrasPreviewsKt$13`.INSTANCE) as Function3<ColumnScope, Composer, Int, Unit>
}
