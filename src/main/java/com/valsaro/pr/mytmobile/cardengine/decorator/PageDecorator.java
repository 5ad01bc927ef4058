/*
 * Static helpers that style tab bar titles and the TabLayout from TabBar and TabBarItem settings.
 * Title styling wraps the title in a new SpannableString and applies a typeface span, then a size
 * span, each covering the whole text. Color strings go through Color.parseColor, so a non-empty
 * value it cannot parse throws IllegalArgumentException. A missing value leaves the existing
 * styling unchanged.
 */
package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.valsaro.cardengine.coredata.chrome.TabBar;
import com.valsaro.cardengine.coredata.chrome.TabBarItem;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.application.di.KoinStatic;

public class PageDecorator {

    /**
     * Passing true makes the size density-independent, so 16 renders as 16dp at any screen
     * density; a null size leaves the text unchanged.
     */
    public static void applyFontSize(Integer fontSize, SpannableString spannableString) {
        if (fontSize == null) return;
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize, true);
        spannableString.setSpan(sizeSpan, 0, spannableString.length(), 0);
    }

    /**
     * The font is looked up through TypeFaceManager with the application context; a null name or
     * an unresolved typeface skips styling silently.
     */
    public static void applyTypeface(String fontName, SpannableString spannableString) {
        if (fontName == null) return;
        Typeface typeface = TypeFaceManager.INSTANCE.getTypefaceForName(KoinStatic.getAppContext(), fontName);
        if (typeface == null) return;
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface, fontName);
        spannableString.setSpan(typefaceSpan, 0, spannableString.length(), 0);
    }

    /**
     * The selected and unselected builders differ only in which TabBarItem getters they read.
     */
    public static SpannableString getSelectedTabFontStyle(TabBarItem tabBarItem, String title) {
        SpannableString spannableString = SpannableString.valueOf(title);
        applyTypeface(tabBarItem.getSelectedStateFontName(), spannableString);
        applyFontSize(tabBarItem.getSelectedStateFontSize(), spannableString);
        return spannableString;
    }

    public static SpannableString getUnSelectedTabFontStyle(TabBarItem tabBarItem, String title) {
        SpannableString spannableString = SpannableString.valueOf(title);
        applyTypeface(tabBarItem.getUnselectedStateFontName(), spannableString);
        applyFontSize(tabBarItem.getUnselectedStateFontSize(), spannableString);
        return spannableString;
    }

    /**
     * White is the fallback when Verify.isEmpty reports no color, while a value such as "#FF0000"
     * parses to opaque red.
     */
    public static int getTabTitleFontColor(@Nullable String textColor) {
        int fontColor = Color.WHITE;
        if (!Verify.isEmpty(textColor)) {
            fontColor = Color.parseColor(textColor);
        }
        return fontColor;
    }

    /**
     * Nothing is changed unless both arguments are non-null, and each property is applied only
     * when its value is present; the indicator height goes to TabLayout unchanged, as pixels.
     */
    public static void setupTabsStyle(@Nullable TabLayout tabsLayout, @Nullable TabBar bar) {
        if (tabsLayout != null && bar != null) {
            String tabsBackGroundColor = bar.getTintColor();
            if (!Verify.isEmpty(tabsBackGroundColor)) {
                tabsLayout.setBackgroundColor(Color.parseColor(tabsBackGroundColor));
            }
            String selectorColor = bar.getSelectionIndicatorBarColor();
            if (!Verify.isEmpty(selectorColor)) {
                tabsLayout.setSelectedTabIndicatorColor(Color.parseColor(selectorColor));
            }
            Integer thikness = bar.getSelectionIndicatorBarHeight();
            if (thikness != null) {
                tabsLayout.setSelectedTabIndicatorHeight(thikness);
            }
        }
    }
}
