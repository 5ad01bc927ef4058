/*
 * Builds a 24 by 24 cog-shaped vector icon and keeps it in a private file-level field. The first
 * read of Gear builds one black filled path, stores it in that field and returns it, and later
 * reads get the stored instance. The path has two closed subpaths: the toothed outline, drawn with
 * relative commands, and a small circle at the centre.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first read of Gear, which builds the image and sets this field.
 */
private var _Gear: ImageVector? = null

val Gear: ImageVector
    get() {
        if (_Gear != null) return _Gear!!

        // The viewport equals the default size, so one path unit is one dp when the icon is drawn
        // at 24 dp.
        _Gear = ImageVector.Builder(name = "Gear", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
            // Stroke is null, so the stroke values draw nothing and only the opaque black fill
            // shows. Under NonZero the centre circle shows as a hole only if it winds opposite to
            // the outline.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = PathFillType.NonZero) {
                // A path starts at the origin, so this relative move lands at absolute (21.37,
                // 8.51), on the right side of the cog.
                moveToRelative(21.37f, 8.51f)
                curveToRelative(0.13f, 0.34f, 0.02f, 0.71f, -0.25f, 0.96f)
                // Each relative step adds to the end of the previous segment. The curve above ends
                // at (21.12, 9.47), so this line reaches (19.43, 11.01).
                lineToRelative(-1.69f, 1.54f)
                curveToRelative(0.04f, 0.32f, 0.07f, 0.66f, 0.07f, 0.99f)
                // A reflective curve mirrors the previous curve's second control point to get its
                // first control point, which keeps the tooth edge smooth.
                reflectiveCurveToRelative(-0.02f, 0.67f, -0.07f, 0.99f)
                lineToRelative(1.69f, 1.54f)
                curveToRelative(0.27f, 0.25f, 0.38f, 0.62f, 0.25f, 0.96f)
                curveToRelative(-0.17f, 0.46f, -0.38f, 0.91f, -0.61f, 1.34f)
                lineToRelative(-0.18f, 0.32f)
                curveToRelative(-0.26f, 0.43f, -0.55f, 0.84f, -0.86f, 1.22f)
                curveToRelative(-0.23f, 0.28f, -0.61f, 0.38f, -0.96f, 0.27f)
                lineToRelative(-2.18f, -0.7f)
                curveToRelative(-0.52f, 0.4f, -1.14f, 0.74f, -1.72f, 1f)
                lineToRelative(-0.49f, 2.23f)
                curveToRelative(-0.08f, 0.35f, -0.35f, 0.6f, -0.71f, 0.7f)
                curveToRelative(-0.54f, 0.09f, -1.09f, 0.14f, -1.7f, 0.14f)
                curveToRelative(-0.53f, 0f, -1.09f, -0.05f, -1.63f, -0.14f)
                curveToRelative(-0.36f, -0.09f, -0.63f, -0.34f, -0.71f, -0.7f)
                lineToRelative(-0.49f, -2.23f)
                curveToRelative(-0.62f, -0.26f, -1.2f, -0.59f, -1.72f, -1f)
                lineToRelative(-2.17f, 0.7f)
                curveToRelative(-0.35f, 0.11f, -0.73f, 0.01f, -0.96f, -0.27f)
                curveToRelative(-0.32f, -0.39f, -0.61f, -0.79f, -0.86f, -1.22f)
                lineToRelative(-0.18f, -0.32f)
                curveToRelative(-0.24f, -0.43f, -0.44f, -0.88f, -0.62f, -1.34f)
                curveToRelative(-0.13f, -0.34f, -0.02f, -0.71f, 0.25f, -0.96f)
                lineToRelative(1.69f, -1.54f)
                curveToRelative(-0.04f, -0.32f, -0.06f, -0.65f, -0.06f, -0.99f)
                reflectiveCurveToRelative(0.02f, -0.67f, 0.07f, -0.99f)
                lineToRelative(-1.69f, -1.54f)
                curveToRelative(-0.27f, -0.25f, -0.38f, -0.62f, -0.25f, -0.96f)
                curveToRelative(0.17f, -0.47f, 0.38f, -0.92f, 0.61f, -1.34f)
                lineToRelative(0.18f, -0.32f)
                curveToRelative(0.26f, -0.43f, 0.55f, -0.84f, 0.86f, -1.22f)
                curveToRelative(0.24f, -0.28f, 0.62f, -0.38f, 0.97f, -0.27f)
                lineToRelative(2.17f, 0.69f)
                curveToRelative(0.52f, -0.4f, 1.1f, -0.74f, 1.72f, -0.99f)
                lineToRelative(0.49f, -2.23f)
                curveToRelative(0.08f, -0.35f, 0.35f, -0.64f, 0.71f, -0.7f)
                curveToRelative(0.54f, -0.08f, 1.09f, -0.13f, 1.66f, -0.13f)
                reflectiveCurveToRelative(1.12f, 0.05f, 1.66f, 0.14f)
                curveToRelative(0.36f, 0.06f, 0.63f, 0.34f, 0.71f, 0.7f)
                lineToRelative(0.49f, 2.23f)
                curveToRelative(0.58f, 0.26f, 1.2f, 0.59f, 1.72f, 0.99f)
                lineToRelative(2.18f, -0.69f)
                curveToRelative(0.34f, -0.11f, 0.72f, -0.01f, 0.96f, 0.27f)
                curveToRelative(0.32f, 0.38f, 0.61f, 0.79f, 0.86f, 1.22f)
                lineToRelative(0.18f, 0.32f)
                curveToRelative(0.23f, 0.41f, 0.44f, 0.86f, 0.61f, 1.33f)
                close()
                // This is an absolute move, so the circle does not depend on where the outline
                // ended. Its curves pass through (15.12, 11.96), (12, 8.84) and (8.88, 11.96) on
                // the way back here, giving a ring of radius about 3.12 around (12, 11.96).
                moveTo(12f, 15.12f)
                curveToRelative(1.73f, 0f, 3.12f, -1.4f, 3.12f, -3.16f)
                curveToRelative(0f, -1.69f, -1.4f, -3.12f, -3.12f, -3.12f)
                curveToRelative(-1.73f, 0f, -3.12f, 1.43f, -3.12f, 3.12f)
                curveToRelative(0f, 1.77f, 1.39f, 3.16f, 3.12f, 3.16f)
                close()
            }
        }.build()

        // The field was assigned just above, so the non-null assertion holds here.
        return _Gear!!
    }
