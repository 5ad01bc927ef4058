package com.evdedex.lp_structured_content.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows its tallest attached page whenever the parent does not fix the
 * height.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // When the height is not fixed, use the height of the tallest page.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // Measure once first so the child views are available.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Child width is the total viewPager width - left and right paddings times the set width
                float pageWidth = getAdapter().getPageWidth(i);
                // Each child gets the pager's inner width times the adapter's page fraction.
                // Example: 1000 px measured, 20 px padding each side, fraction 0.85 gives (960 ×
                // 0.85) = 816 px.
                int childWidth = (int)((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * pageWidth);
                int widthSpecToApply = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.getMode(widthMeasureSpec));
                // An UNSPECIFIED height lets each page report its natural height.
                child.measure(widthSpecToApply, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) {
                    height = h;
                }
            }
            // Only pages that are children at this moment count, so the height can change as pages
            // are added or removed.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        // The second pass measures again, this time with the final height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
