/*
 * Builds a 24 by 24 icon of two filled figures, a larger one on the left and a smaller one on the
 * right, the first time ParentChild is read. It stores the result in a private backing field, and
 * every later read returns that stored vector. Its three subpaths share one black fill and do not
 * overlap, so the NonZero rule never decides anything here.
 */
package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val ParentChild: ImageVector
    get() {
        // Only this getter writes the backing field. The !! is needed because a mutable top-level
        // var is not smart-cast after the null check.
        if (_parentchild != null) {
            return _parentchild!!
        }
        // Viewport and default size are both 24, so at default size one path unit is one dp.
        _parentchild = Builder(name = "ParentChild", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero) {
                // A relative move at the start of a path counts from (0, 0), so this lands on
                // (6.5, 2). The curves trace a circle of radius 2 centred on (6.5, 4), and each
                // reflective curve mirrors the previous control point so the joins stay smooth.
                moveToRelative(6.5f, 2.0f)
                curveToRelative(0.3956f, 0.0f, 0.7822f, 0.1173f, 1.1111f, 0.3371f)
                reflectiveCurveToRelative(0.5852f, 0.5321f, 0.7366f, 0.8976f)
                curveToRelative(0.1514f, 0.3655f, 0.191f, 0.7676f, 0.1138f, 1.1556f)
                reflectiveCurveToRelative(-0.2677f, 0.7443f, -0.5474f, 1.024f)
                curveToRelative(-0.2797f, 0.2797f, -0.6361f, 0.4702f, -1.024f, 0.5474f)
                reflectiveCurveToRelative(-0.7901f, 0.0376f, -1.1556f, -0.1138f)
                curveToRelative(-0.3654f, -0.1514f, -0.6778f, -0.4077f, -0.8976f, -0.7366f)
                reflectiveCurveToRelative(-0.3371f, -0.7156f, -0.3371f, -1.1111f)
                curveToRelative(0.0016f, -0.53f, 0.2128f, -1.0377f, 0.5875f, -1.4125f)
                curveToRelative(0.3747f, -0.3747f, 0.8825f, -0.586f, 1.4125f, -0.5875f)
                close()
                // Circle of radius 1.5 centred on (17, 9.5), starting from its leftmost point and
                // closing back at about (15.5, 9.5).
                moveTo(15.5f, 9.5f)
                curveToRelative(0.0f, 0.2967f, 0.088f, 0.5867f, 0.2528f, 0.8334f)
                curveToRelative(0.1648f, 0.2466f, 0.3991f, 0.4389f, 0.6732f, 0.5524f)
                curveToRelative(0.2741f, 0.1136f, 0.5757f, 0.1433f, 0.8666f, 0.0854f)
                curveToRelative(0.291f, -0.0579f, 0.5583f, -0.2008f, 0.7681f, -0.4105f)
                curveToRelative(0.2097f, -0.2098f, 0.3526f, -0.4771f, 0.4105f, -0.7681f)
                curveToRelative(0.0579f, -0.291f, 0.0281f, -0.5926f, -0.0854f, -0.8667f)
                curveToRelative(-0.1135f, -0.2741f, -0.3058f, -0.5084f, -0.5524f, -0.6732f)
                curveToRelative(-0.2467f, -0.1648f, -0.5367f, -0.2528f, -0.8334f, -0.2528f)
                curveToRelative(-0.3978f, 0.0f, -0.7794f, 0.158f, -1.0607f, 0.4393f)
                reflectiveCurveToRelative(-0.4393f, 0.6628f, -0.4393f, 1.0607f)
                close()
                // One closed outline holds both bodies. From (18.5, 12) it goes left to (15.66,
                // 12), curves down to (14.21, 12.86), then drops to (13.29, 14.18) and runs
                // diagonally up to (9.72, 8), which is the top edge of the band linking the two
                // figures.
                moveTo(18.5f, 12.0f)
                horizontalLineToRelative(-2.84f)
                curveToRelative(-0.2955f, 0.0056f, -0.5844f, 0.0878f, -0.8386f, 0.2385f)
                curveToRelative(-0.2541f, 0.1508f, -0.4648f, 0.3649f, -0.6114f, 0.6215f)
                lineToRelative(-0.92f, 1.32f)
                lineToRelative(-3.57f, -6.18f)
                curveToRelative(-0.1752f, -0.2995f, -0.4245f, -0.5488f, -0.724f, -0.724f)
                curveToRelative(-0.2995f, -0.1752f, -0.6391f, -0.2702f, -0.986f, -0.276f)
                horizontalLineToRelative(-3.01f)
                curveToRelative(-0.53f, 0.0016f, -1.0377f, 0.2128f, -1.4125f, 0.5875f)
                curveToRelative(-0.3747f, 0.3747f, -0.586f, 0.8825f, -0.5875f, 1.4125f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(1.5f)
                verticalLineToRelative(7.0f)
                horizontalLineToRelative(5.0f)
                // Goes up the larger figure's inner leg edge to (9.5, 11.61), then diagonally down
                // to (12.03, 16), which is the band's lower edge.
                verticalLineToRelative(-10.39f)
                lineToRelative(2.53f, 4.39f)
                horizontalLineToRelative(2.2f)
                lineToRelative(0.77f, -1.1f)
                verticalLineToRelative(7.1f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(-5.0f)
                horizontalLineToRelative(1.0f)
                verticalLineToRelative(-3.5f)
                curveToRelative(0.0f, -0.3978f, -0.158f, -0.7794f, -0.4393f, -1.0607f)
                reflectiveCurveToRelative(-0.6629f, -0.4393f, -1.0607f, -0.4393f)
                close()
            }
        }
        .build()
        return _parentchild!!
    }

private var _parentchild: ImageVector? = null
