/*
 * Holds shared Compose shapes in three corner radii, 8, 12 and 20 dp, each as a fully rounded
 * shape and as a top-only variant.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val roundedCornerShapeSmall = RoundedCornerShape(8.dp)
val roundedCornerShapeMedium = RoundedCornerShape(12.dp)
val roundedCornerShapeLarge = RoundedCornerShape(20.dp)
/**
 * Bottom corners are set to 0 dp, so only the top edge is rounded.
 */
val topRoundedCornerShapeSmall =
    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
val topRoundedCornerShapeMedium =
    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
val topRoundedCornerShapeLarge =
    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
