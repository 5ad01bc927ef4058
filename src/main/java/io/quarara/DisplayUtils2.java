/*
 * Converts positions given as fractions of the screen into pixels, using the display's real
 * metrics, which cover the full display, including system bar areas.
 */
package io.quarara;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * General utility for working with display dimension and geometry.
 */

public abstract class DisplayUtils2 {

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics;
    }

    /**
     * The metrics are read again on every call, so a rotation is picked up. Example: x = 0.5 and y
     * = 0.25 on a 1080 by 1920 display give (540, 480).
     */
    public static PointF fractionToPixels(Display display, double x, double y) {
        DisplayMetrics dm = getDisplayMetrics(display);
        return new PointF((float) (x * dm.widthPixels), (float) (y * dm.heightPixels));
    }

    public static PointF pointFractionToPixels(Display display, PointF point) {
        return fractionToPixels(display, point.x, point.y);
    }
}
