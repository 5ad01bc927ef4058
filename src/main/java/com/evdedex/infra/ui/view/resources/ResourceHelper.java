/*
 * Static helpers that recolor a view's background, or a text view's text, from color, drawable and
 * dimension resources. Every method returns at once when the view is null. The background methods
 * change nothing when the background is not the drawable type they handle.
 */
package com.evdedex.infra.ui.view.resources;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.evdedex.infra.configuration.Configuration;

public class ResourceHelper {

    public static void updateBackgroundColor(View view, @ColorRes int colorId) {
        if (view == null)
            return;

        // Only a ColorDrawable background is recolored. mutate gives this view its own state, so
        // other views sharing the same drawable keep their color.
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) backgroundDrawable.mutate()).setColor(ContextCompat.getColor(view.getContext(), colorId));
        }
    }

    public static void updateBackgroundDrawable(View view, @DrawableRes int drawableId) {
        if (view == null)
            return;
        // Replaces the background outright, whatever its type. With a null theme, the drawable is
        // resolved without theme attributes.
        view.setBackground(ResourcesCompat.getDrawable(view.getResources(), drawableId, null));
    }

    public static void updateBackgroundSolidColor(View view, @ColorRes int solidColorId) {
        if (view == null)
            return;

        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable.mutate()).setColor(ContextCompat.getColor(view.getContext(), solidColorId));
        }
    }

    /**
     * Sets stroke width and color together on a GradientDrawable background. The width from
     * Configuration is truncated to whole pixels by the int cast, so 2.7 becomes 2.
     */
    public static void updateBackgroundStrokeColor(View view, @ColorRes int strokeColorId, @DimenRes int strokeWidthId) {
        if (view == null)
            return;

        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable.mutate()).setStroke((int) Configuration.getDimension(strokeWidthId,0), ContextCompat.getColor(view.getContext(), strokeColorId));
        }
    }

    public static void updateTextColor(TextView textView, @ColorRes int colorId) {
        if (textView == null)
            return;

        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorId));
    }

    public static void updateTextColorLink(TextView textView, @ColorRes int colorId) {
        if (textView == null)
            return;

        textView.setLinkTextColor(ContextCompat.getColor(textView.getContext(), colorId));
    }
}
