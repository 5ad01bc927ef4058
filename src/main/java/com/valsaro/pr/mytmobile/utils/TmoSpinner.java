package com.valsaro.pr.mytmobile.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.valsaro.pr.androidcommon.device.Screen;

/**
 * The {@link TmoSpinner} class will handle mobile specific loading animation.
 */
public class TmoSpinner extends LottieAnimationView {

    public TmoSpinner(final Context context) {
        super(context);
    }

    public TmoSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TmoSpinner(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);

        switch (visibility) {
            case INVISIBLE:
            case GONE:
                pauseAnimation();
                setProgress(0);
                break;
            case VISIBLE:
                playAnimation();
                break;
            default:
                // Ignore others
                break;
        }
    }

    /**
     * This method will get the action bar height from the current theme.
     *
     * @return -Returns the action bar height in pixels, or 0 if the theme does not define it.
     */
    private int getActionBarHeight() {
        int actionBarHeight = 0;

        TypedValue tv = new TypedValue();

        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        return actionBarHeight;
    }

    /**
     * This method will size the spinner based on the current screen height.
     */
    public void setMatchScreenHeight() {
        int totalHeight = Screen.getScreenHeight(getContext());

        ViewGroup.LayoutParams spinnerParams = getLayoutParams();
        spinnerParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        spinnerParams.height = totalHeight;

        // add 50 pixels spacing on the sides and below the spinner
        final int spacing = 50;

        // the bottom margin also leaves room for the action bar
        int toolbarHeight = getActionBarHeight();

        if (spinnerParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) spinnerParams).setMargins(spacing, 0, spacing, toolbarHeight + spacing);
        }
    }
}
