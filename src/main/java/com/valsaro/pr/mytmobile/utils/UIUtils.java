/*
 * Stateless view helpers, each used on its own: animated scrolling, cross-fading two views,
 * reading the theme's action bar height, enlarging a view's touch area through its parent's
 * TouchDelegate, playing a GIF resource once with Glide, and clearing a view's margins.
 */
package com.valsaro.pr.mytmobile.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valsaro.pr.androidcommon.log.TmoLog;

public final class UIUtils {

    public static void animateSmoothScrollToTheBottom(@NonNull View view) {
        // Default duration of 500 ms.
        animateSmoothScrollToTheBottom(view, 500);
    }

    public static void animateSmoothScrollToTheBottom(@NonNull View view, long duration) {
        // Animates the view's own scrollY to its bottom edge coordinate in the parent, not to its
        // content height. For example, a view whose bottom sits at 1200 px scrolls to 1200 px.
        ObjectAnimator animation = ObjectAnimator.ofInt(view, "scrollY", view.getBottom());
        animation.setDuration(duration);
        animation.start();
    }

    public static void crossfade(@NonNull final View fadingOutView, @NonNull final View fadingInView, @NonNull Context context) {
        // Setting alpha to 0 before making the view visible keeps it from showing fully opaque for
        // a frame.
        fadingInView.setAlpha(0f);
        fadingInView.setVisibility(View.VISIBLE);

        // Both fades use the platform's long animation time, so they start and finish together.
        int mShortAnimationDuration = context.getResources().getInteger(android.R.integer.config_longAnimTime);

        // Clearing the listener drops any end listener left on this view's animator from an
        // earlier fade-out, which would otherwise hide the view now fading in.
        fadingInView.animate().alpha(1f).setDuration(mShortAnimationDuration).setListener(null);

        fadingOutView.animate().alpha(0f).setDuration(mShortAnimationDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE after the fade makes the outgoing view stop taking layout space and
                // touches.
                fadingOutView.setVisibility(View.GONE);
            }
        });
    }

    public static int getToolbarHeight(@NonNull Activity callingActivity) {
        final TypedValue typedValue = new TypedValue();
        callingActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        // Reads the resolved resource as whole pixels, so the result scales with density. For
        // example, 56dp becomes 168 px at density 3.0.
        int actionBarHeight = callingActivity.getResources().getDimensionPixelSize(typedValue.resourceId);
        TmoLog.d("Action Bar height:%d", actionBarHeight);
        return actionBarHeight;
    }

    public static void increaseClickableAreaForTheView(@NonNull final View element) {
        // Default expansion of 100 px on each side.
        int clickableArea = 100;
        UIUtils.increaseClickableAreaForTheView(element, clickableArea);
    }

    public static void increaseClickableAreaForTheView(@NonNull final View element, final int clickableArea) {
        // The direct parent must be a View. It holds only one TouchDelegate, so this replaces any
        // delegate it already had.
        final View parent = (View) element.getParent();
        // Posting waits until the parent has laid out, so getHitRect returns real bounds instead
        // of an all-zero rect.
        parent.post(() -> {
            final Rect rect = new Rect();
            element.getHitRect(rect);
            // Example: a 48x48 hit rect at (10,10) with an area of 100 becomes
            // (-90,-90)-(158,158), a 248 px square in parent coordinates.
            rect.top -= clickableArea;    // increase top hit area
            rect.left -= clickableArea;   // increase left hit area
            rect.bottom += clickableArea; // increase bottom hit area
            rect.right += clickableArea;  // increase right hit area
            parent.setTouchDelegate(new TouchDelegate(rect, element));
        });
    }

    public static void playGifWithNoLoop(@NonNull ImageView imageView, @DrawableRes int gifDrawableRes) {
        Glide.with(imageView.getContext()).asGif().load(gifDrawableRes).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; nothing is logged here.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // A loop count of 1 plays the GIF once. Returning false lets Glide still put the
                // drawable into the ImageView.
                resource.setLoopCount(1);
                return false;
            }
        }).into(imageView);
    }

    public static void removeMarginsFromView(@NonNull View view) {
        // Only views whose layout params support margins are changed. requestLayout makes the
        // zeroed margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams viewLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            viewLayoutParams.setMargins(0, 0, 0, 0);
            view.requestLayout();
        }
    }

}
