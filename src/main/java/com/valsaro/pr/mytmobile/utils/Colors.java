/*
 * Resolves a color resource through the given context and wraps the resulting color value in a
 * ColorDrawable, for places that need a Drawable.
 */
package com.valsaro.pr.mytmobile.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public final class Colors {

    @NonNull
    public static ColorDrawable getColorDrawable(@NonNull Context context, @ColorRes int colorResId) {
        return new ColorDrawable(ContextCompat.getColor(context, colorResId));
    }

}
