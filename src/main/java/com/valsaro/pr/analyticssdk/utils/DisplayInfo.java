/*
 * Captures the default display's pixel width and height once, at construction, and serves them as
 * doubles or as a "width x height" string.
 */
package com.valsaro.pr.analyticssdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class DisplayInfo {

    private double screenHeight = 0.0;
    private double screenWidth = 0.0;

    public DisplayInfo(Context context) {

        getDisplayHeightWidth(context);
    }

    private void getDisplayHeightWidth(@NonNull Context context) {

        // When the context is null, both sizes stay at 0.0; when no WindowManager is returned, the
        // metrics are not filled in and the defaults of a new DisplayMetrics are copied instead.
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();

            if (windowManager != null)
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
        }
    }

    public double getScreenHeight() {
        return screenHeight;
    }

    public String getScreenResolution() {
        // The values are doubles, so a 1080 by 2340 display gives "1080.0 x 2340.0".
        return String.valueOf(screenWidth + " x " + screenHeight);
    }

    public double getScreenWidth() {
        return screenWidth;
    }
}
