/*
 * Reports screen dimensions as text: a pixel resolution from the system resources, and a physical
 * diagonal in inches computed from the window's display metrics.
 */
package com.valsaro.pr.analyticssdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.DecimalFormat;

public final class ScreenUtils
{
    public static String getScreenResolution() {
        // Uses Resources.getSystem() and not a Context, and puts height first: a 1080 by 2340
        // screen gives "2340*1080".
        String widthPixels = String.valueOf((Resources.getSystem().getDisplayMetrics().widthPixels));
        String heightPixels = String.valueOf((Resources.getSystem().getDisplayMetrics().heightPixels));
        return heightPixels + "*" + widthPixels;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Converts pixels to inches per axis using the physical dpi, then takes the diagonal:
        // 1080/400 = 2.7 and 2340/400 = 5.85, so sqrt(7.29 + 34.2225) ≈ 6.443, which formats to
        // "6.44".
        double wi = (double) width / (double) dm.xdpi;
        double hi = (double) height / (double) dm.ydpi;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        double screenInches = Math.sqrt(x + y);
        DecimalFormat newFormat = new DecimalFormat("##.##");
        String screenSize = newFormat.format(screenInches);
        return screenSize;
    }
}
