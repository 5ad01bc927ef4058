/*
 * Lazily builds a 24 by 24 icon of three nested quarter shapes centred on the corner point (2,23)
 * and a rounded frame whose lower-left part is left open around them. All four subpaths share one
 * black NonZero fill and lie apart from each other. The first read builds the vector, and later
 * reads return the cached one.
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

val WifiCalling: ImageVector
    get() {
        if (_wifiCalling != null) return _wifiCalling!!

        _wifiCalling = ImageVector.Builder(
            name = "WifiCalling",
            defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
            ) {
                // This band lies between radius 5 and 7 about (2,23). It runs from (2,18) round to
                // (7,23), then returns along the outer edge from (9,23) to (2,16).
                moveToRelative(2f, 16f)
                verticalLineToRelative(2f)
                curveToRelative(0.6566f, 0f, 1.3068f, 0.1293f, 1.9134f, 0.3806f)
                reflectiveCurveToRelative(1.1578f, 0.6196f, 1.6221f, 1.0839f)
                curveToRelative(0.4643f, 0.4643f, 0.8326f, 1.0155f, 1.0839f, 1.6221f)
                curveToRelative(0.2513f, 0.6066f, 0.3806f, 1.2568f, 0.3806f, 1.9134f)
                horizontalLineToRelative(2f)
                curveToRelative(0f, -1.8565f, -0.7375f, -3.637f, -2.0503f, -4.9497f)
                curveToRelative(-1.3128f, -1.3128f, -3.0932f, -2.0503f, -4.9497f, -2.0503f)
                close()
                // This is a quarter disc of radius 3: from (2,20) down to the corner (2,23),
                // across to (5,23), then one arc back.
                moveTo(2f, 20f)
                verticalLineToRelative(3f)
                horizontalLineToRelative(3f)
                curveToRelative(0f, -0.7956f, -0.3161f, -1.5587f, -0.8787f, -2.1213f)
                reflectiveCurveToRelative(-1.3257f, -0.8787f, -2.1213f, -0.8787f)
                close()
                // This band lies between radius 9 and 11. It runs from (2,14) round to (11,23),
                // then back from (13,23) to (2,12) in four curve segments.
                moveTo(2f, 12f)
                verticalLineToRelative(2f)
                curveToRelative(2.387f, 0f, 4.6761f, 0.9482f, 6.364f, 2.636f)
                curveToRelative(1.6878f, 1.6879f, 2.636f, 3.9771f, 2.636f, 6.364f)
                horizontalLineToRelative(2f)
                curveToRelative(0.0008f, -1.4448f, -0.2832f, -2.8755f, -0.8357f, -4.2105f)
                curveToRelative(-0.5525f, -1.3349f, -1.3628f, -2.5478f, -2.3844f, -3.5694f)
                curveToRelative(-1.0216f, -1.0216f, -2.2345f, -1.8319f, -3.5695f, -2.3844f)
                reflectiveCurveToRelative(-2.7657f, -0.8365f, -4.2105f, -0.8357f)
                close()
                // The frame starts near (17,1.01) and has corners rounded over about 2 units. Its
                // left wall stops at (5,10.37) and curves in to (7,11.01), and the bottom resumes
                // at (14.92,22) after a curve from (13.97,18). All four cut points lie about 13
                // units from (2,23), roughly 2 beyond the radius 11 band.
                moveTo(17f, 1.01f)
                lineTo(7f, 1f)
                curveToRelative(-0.53f, 0.0016f, -1.0377f, 0.2128f, -1.4125f, 0.5875f)
                curveToRelative(-0.3747f, 0.3747f, -0.586f, 0.8825f, -0.5875f, 1.4125f)
                verticalLineToRelative(7.37f)
                curveToRelative(0.6837f, 0.1558f, 1.3528f, 0.3699f, 2f, 0.64f)
                // This is the frame's inner edge. The rectangle x 7 to 17, y 5 to 18 stays
                // unfilled because the single contour walks around it rather than enclosing it.
                verticalLineToRelative(-6.01f)
                horizontalLineToRelative(10f)
                verticalLineToRelative(13f)
                horizontalLineToRelative(-3.03f)
                curveToRelative(0.5267f, 1.2745f, 0.8474f, 2.6247f, 0.95f, 4f)
                horizontalLineToRelative(2.08f)
                curveToRelative(0.5299f, -0.0016f, 1.0377f, -0.2128f, 1.4125f, -0.5875f)
                curveToRelative(0.3747f, -0.3748f, 0.5859f, -0.8826f, 0.5875f, -1.4125f)
                verticalLineToRelative(-17f)
                curveToRelative(-0.0026f, -0.5287f, -0.2145f, -1.0348f, -0.5893f, -1.4078f)
                curveToRelative(-0.3748f, -0.3729f, -0.882f, -0.5823f, -1.4107f, -0.5822f)
                close()
            }
        }.build()

        return _wifiCalling!!
    }

private var _wifiCalling: ImageVector? = null
