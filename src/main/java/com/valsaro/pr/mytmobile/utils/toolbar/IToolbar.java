package com.valsaro.pr.mytmobile.utils.toolbar;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Feature interface for the toolbar view.
 */
public interface IToolbar {
    /**
     * Makes current toolbar visible
     */
    void showToolbar();

    /**
     * Makes current toolbar invisible
     */
    void hideToolbar();

    /**
     * Sets background color identified by {@param colorId}
     */
    void setToolbarBackground(int colorId);

    /**
     * Sets title of current toolbar.
     */
    void setToolbarTitle(@Nullable String title);

    /**
     * Sets subtitle of current toolbar.
     */
    void setToolbarSubTitle(@Nullable String title);

    /**
     * Sets icon identified by {@param resId}  as back icon of current toolbar
     */
    void setToolbarBackIcon(@DrawableRes int resId);

    /**
     * Sets click event listener as callback for back icon of current toolbar
     */
    void setToolbarBackIconListener(@NonNull View.OnClickListener listener);

    /**
     * Sets pageId of analytics event for back icon.
     */
    void setToolbarBackIconAnalyticsPageId(@Nullable String pageId);
}
