/*
 * Pairs a ViewPager with a row of text-bullet indicators that follow the selected page.
 * setupPageIndicator builds a PageIndicator inside a separate container and registers it as a page
 * change listener. Each onPageSelected call then moves the highlight from the cached position to
 * the new one. Colors are held as boxed color resource ids and resolved against the container's
 * context each time a bullet is recolored. setIndicatorColors does nothing until
 * setupPageIndicator has run, because the indicator is still null before then.
 */
package com.valsaro.pr.mytmobile.storelocator.store.detail;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.R;

public class TmoViewPagerWithIndicator extends ViewPager {

    public PageIndicator indicator;

    public TmoViewPagerWithIndicator(@NonNull Context context) {
        super(context);
    }

    public TmoViewPagerWithIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorColors(@ColorRes Integer selectedColor, @ColorRes Integer unselectedColor) {
        if (indicator != null) {
            PageIndicator.applyColors(indicator, selectedColor, unselectedColor);
        }
    }

    /**
     * pageCount must be at least one and no smaller than the adapter's page count. Index 0 is
     * highlighted on creation, and each selected position indexes the bullet array directly.
     */
    public void setupPageIndicator(ViewGroup indicatorContainer, int pageCount, float indicatorSize) {
        indicator = new PageIndicator(indicatorContainer, pageCount, indicatorSize);
        addOnPageChangeListener(indicator);
    }

    public static class PageIndicator implements OnPageChangeListener {

        public final ViewGroup container;
        public final int count;

        public float indicatorSize = 16;
        @ColorRes
        public Integer selectedColor;
        @ColorRes
        public Integer unselectedColor;

        public int currentPosition;
        public TextView[] indicators;

        /**
         * Default colors are set before the bullets are made, because updateIndicatorColor unboxes
         * both color fields and would fail on null. currentPosition starts at 0 to match the
         * bullet that createIndicators highlights.
         */
        public PageIndicator(@NonNull ViewGroup indicatorContainer, int pageCount, float indicatorSize) {

            container = indicatorContainer;
            count = pageCount;

            setDefaultColors();
            createIndicators();
            setIndicatorSize(indicatorSize);
            currentPosition = 0;
        }

        public final void setDefaultColors() {
            selectedColor = R.color.sl_carousel_default_selected;
            unselectedColor = R.color.sl_carousel_default_unselected;
        }

        // Called from the outer view pager
        public static void applyColors(PageIndicator indicator, Integer selectedColor, Integer unselectedColor) {
            indicator.setColors(selectedColor, unselectedColor);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Un-highlights the cached position before highlighting the new one and caching it.
         * Selecting the same page again just repaints it as selected.
         */
        @Override
        public void onPageSelected(int position) {

            // Make the previously selected item unselected
            updateIndicatorColor(currentPosition, false);
            // Make current item selected
            updateIndicatorColor(position, true);
            // Cache the new position
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        public final void createIndicators() {

            // Display Bullet point according to number of images
            Spanned bullet = Html.fromHtml("&#9673;");
            TmoLog.d("TmoImageViewPager Indicator Character: %s", bullet.toString());
            indicators = new TextView[count];

            // Clears the container first so it holds only this indicator's bullets. Each bullet is
            // sized from indicatorSize as it stands at this point, and all start unselected before
            // index 0 is highlighted.
            container.removeAllViews();
            for (int i = 0; i < indicators.length; i++) {
                indicators[i] = new TextView(container.getContext());
                indicators[i].setText(bullet);
                indicators[i].setTextSize(indicatorSize);
                updateIndicatorColor(i, false);
                container.addView(indicators[i]);
            }

            updateIndicatorColor(0, true);
        }

        public final void updateIndicatorColor(int position, boolean isSelected) {

            // Unboxes the stored color resource id and resolves it to a color int. position must
            // lie within the bullet array.
            int colorResource = isSelected ? selectedColor : unselectedColor;
            indicators[position].setTextColor(ContextCompat.getColor(container.getContext(), colorResource));
        }

        public final void setIndicatorSize(float indicatorSize) {

            TmoLog.i("Updating Pager Indicator Size: %f", indicatorSize);
            // Zero counts as no size given and leaves the current value, which is 16 unless it was
            // changed.
            if (indicatorSize != 0) {
                this.indicatorSize = indicatorSize;
            }
        }

        public final void setColors(@ColorRes Integer selectedColor, @ColorRes Integer unselectedColor) {

            TmoLog.i("Updating Pager Indicator Colors:\n" +
                    "    Selected Color: %d\n" +
                    "    Unselected Color:%d", selectedColor, unselectedColor);
            // A null argument keeps the previous color and only logs a warning. A new selected
            // color repaints just the current bullet, while a new unselected color repaints every
            // other bullet, so the current highlight survives either update.
            if (selectedColor != null) {
                this.selectedColor = selectedColor;
                updateIndicatorColor(currentPosition, true);
            } else {
                TmoLog.w("Selected Color for Pager Indicator is missing");
            }

            if (unselectedColor != null) {
                this.unselectedColor = unselectedColor;
                for (int i = 0; i < indicators.length; i++) {
                    if (i != currentPosition) {
                        updateIndicatorColor(i, false);
                    }
                }
            } else {
                TmoLog.w("UnSelected Color for Pager Indicator is missing");
            }
        }
    }
}
