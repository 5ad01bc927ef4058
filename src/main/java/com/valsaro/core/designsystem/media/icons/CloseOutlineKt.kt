/*
 * Supplies a black ring with a cross inside. It is built on the first read of CloseOutline and
 * cached in _closeOutline for later reads. One path holds three subpaths: an outer circle, an
 * inner circle wound the other way, and the cross. The NonZero fill rule turns their winding into
 * a hollow ring with a filled cross in the opening.
 */
@file:JvmName("CloseOutlineKt")

package com.valsaro.core.designsystem.media.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val CloseOutline: ImageVector
    get() {
        // Returns the cached vector, so the path data below is only turned into a vector on the
        // first read.
        if (_closeOutline != null) {
            return _closeOutline!!
        }
        _closeOutline = Builder(name = "CloseOutline", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // With no current point yet, the relative move starts from the origin and lands at
                // (4.94, 19.06), about 10 units from the centre (12, 12). The curves then run
                // clockwise on screen through the left, top, right and bottom back to this point,
                // giving a circle of radius 10.
                moveToRelative(4.9381f, 19.062f)
                curveToRelative(-0.947f, -0.923f, -1.7013f, -2.0249f, -2.2192f, -3.2418f)
                curveToRelative(-0.5178f, -1.2168f, -0.7888f, -2.5244f, -0.7973f, -3.8468f)
                curveToRelative(-0.0085f, -1.3224f, 0.2457f, -2.6333f, 0.7479f, -3.8567f)
                // A reflective curve mirrors the previous curve's second control point to get its
                // first one, so the join stays smooth without that point being written out.
                reflectiveCurveToRelative(1.2422f, -2.3349f, 2.1774f, -3.27f)
                curveToRelative(0.9351f, -0.9351f, 2.0466f, -1.6752f, 3.27f, -2.1774f)
                curveToRelative(1.2234f, -0.5021f, 2.5343f, -0.7563f, 3.8567f, -0.7479f)
                reflectiveCurveToRelative(2.63f, 0.2795f, 3.8468f, 0.7973f)
                curveToRelative(1.2169f, 0.5178f, 2.3188f, 1.2721f, 3.2418f, 2.2192f)
                curveToRelative(0.947f, 0.923f, 1.7013f, 2.0249f, 2.2192f, 3.2418f)
                curveToRelative(0.5178f, 1.2168f, 0.7888f, 2.5244f, 0.7973f, 3.8468f)
                curveToRelative(0.0085f, 1.3225f, -0.2457f, 2.6334f, -0.7479f, 3.8568f)
                curveToRelative(-0.5021f, 1.2234f, -1.2422f, 2.3349f, -2.1773f, 3.27f)
                reflectiveCurveToRelative(-2.0466f, 1.6752f, -3.27f, 2.1773f)
                curveToRelative(-1.2234f, 0.5022f, -2.5343f, 0.7564f, -3.8567f, 0.7479f)
                reflectiveCurveToRelative(-2.63f, -0.2795f, -3.8468f, -0.7974f)
                curveToRelative(-1.2168f, -0.5178f, -2.3187f, -1.2721f, -3.2418f, -2.2191f)
                close()
                // Inner circle of radius about 8, since (6.35, 6.35) is 5.65 from the centre on
                // each axis. It is traced counter-clockwise on screen, so inside it the two
                // windings cancel to zero and NonZero leaves it unfilled. This hollows the ring to
                // a band 2 units wide.
                moveTo(6.3501f, 6.35f)
                curveToRelative(-0.7581f, 0.7384f, -1.362f, 1.62f, -1.7766f, 2.5936f)
                curveToRelative(-0.4146f, 0.9736f, -0.6317f, 2.0199f, -0.6387f, 3.0782f)
                curveToRelative(-0.007f, 1.0582f, 0.1963f, 2.1073f, 0.5981f, 3.0863f)
                reflectiveCurveToRelative(0.994f, 1.8685f, 1.7423f, 2.6168f)
                reflectiveCurveToRelative(1.6378f, 1.3405f, 2.6168f, 1.7423f)
                curveToRelative(0.979f, 0.4017f, 2.0281f, 0.605f, 3.0863f, 0.598f)
                curveToRelative(1.0582f, -0.0069f, 2.1045f, -0.224f, 3.0782f, -0.6386f)
                curveToRelative(0.9736f, -0.4147f, 1.8552f, -1.0185f, 2.5936f, -1.7766f)
                curveToRelative(0.7581f, -0.7384f, 1.362f, -1.62f, 1.7766f, -2.5936f)
                curveToRelative(0.4146f, -0.9737f, 0.6317f, -2.02f, 0.6387f, -3.0782f)
                curveToRelative(0.0069f, -1.0583f, -0.1964f, -2.1073f, -0.5981f, -3.0863f)
                curveToRelative(-0.4018f, -0.979f, -0.994f, -1.8685f, -1.7423f, -2.6168f)
                curveToRelative(-0.7483f, -0.7483f, -1.6378f, -1.3405f, -2.6168f, -1.7423f)
                curveToRelative(-0.979f, -0.4018f, -2.0281f, -0.6051f, -3.0863f, -0.5981f)
                reflectiveCurveToRelative(-2.1045f, 0.2241f, -3.0782f, 0.6387f)
                curveToRelative(-0.9736f, 0.4146f, -1.8552f, 1.0185f, -2.5936f, 1.7766f)
                close()
                // The cross spans 7 to 17 on both axes, with arm ends 1.41 apart. It lies wholly
                // inside the hollow, so its own winding alone makes it filled, whichever way it
                // runs.
                moveTo(12.0001f, 13.41f)
                lineTo(8.4101f, 17.0f)
                lineTo(7.0001f, 15.59f)
                lineTo(10.5901f, 12.0f)
                lineTo(7.0001f, 8.41f)
                lineTo(8.4101f, 7.0f)
                lineTo(12.0001f, 10.59f)
                lineTo(15.5901f, 7.0f)
                lineTo(17.0001f, 8.41f)
                lineTo(13.4101f, 12.0f)
                lineTo(17.0001f, 15.59f)
                lineTo(15.5901f, 17.0f)
                close()
            }
        }.build()
        return _closeOutline!!
    }

/**
 * Holds the built icon after the first read; only the CloseOutline getter reads or writes it.
 */
private var _closeOutline: ImageVector? = null
