/*
 * A LinearLayout that clips its children to a rounded rectangle and can stroke a border along
 * chosen sides. setCornersRadius, setBorders and setBorderWidth store values, and onSizeChanged
 * turns them into viewBounds and clipPath and then calls updateBorderPath. Values changed after
 * the last size change therefore reach the clip only at the next one. dispatchDraw draws the
 * children inside clipPath and then draws borderPath over them. Sides without a border are pushed
 * outward past the view, so their corners fall outside the visible area.
 */
package com.evdedex.infra.ui.view.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

public class RoundedCornersLayout extends LinearLayout {
    /**
     * Starts from the system display metrics and is replaced in the constructor by the density
     * from this view's resources.
     */
    public float density = Resources.getSystem().getDisplayMetrics().density;

    public Paint borderPaint = new Paint();
    public Path clipPath = new Path(), borderPath = new Path();

    public RectF viewBounds = new RectF(0, 0, 0, 0);
    public RectF borderBounds = new RectF(0, 0, 0, 0);

    public boolean hasBottomBorder, hasLeftBorder, hasTopBorder, hasRightBorder;

    public boolean hasBorder = false;

    public float borderWidth, halfBorderWidth;

    public int borderColor = Color.parseColor("#000000");

    /**
     * cornerRadius is how far borderless sides are pushed out. clampRadius never lowers it below
     * its current value, so it stays at least 50.
     */
    public float cornerRadius = 50, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;

    public int saveCount;

    public RoundedCornersLayout(Context context) {
        this(context, null);
    }

    public RoundedCornersLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        density = getResources().getDisplayMetrics().density;

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
    }

    public final int dpToPx(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, Resources.getSystem().getDisplayMetrics()));
    }

    // Largest of the current corner radius and the four given radii
    public final float clampRadius(float topRightRadiusValue,
                              float bottomRightRadiusValue,
                              float topLeftRadiusValue,
                              float bottomLeftRadiusValue) {
        float largest = topRightRadiusValue > cornerRadius ? topRightRadiusValue : cornerRadius;
        largest = bottomRightRadiusValue > largest ? bottomRightRadiusValue : largest;
        largest = topLeftRadiusValue > largest ? topLeftRadiusValue : largest;
        return bottomLeftRadiusValue > largest ? bottomLeftRadiusValue : largest;
    }

    /**
     * Each corner is a quadratic curve whose control point is the rectangle's corner and whose
     * ends lie half the given radius from it along both edges. Example: with right 100, top 0 and
     * topRightRadiusValue 40, it draws a line to x 80 and curves to (100, 20). The parameter order
     * differs from clampRadius and setCornersRadius.
     */
    public final Path createRoundedPath(RectF roundedRect,
                                   float topRightRadiusValue,
                                   float bottomRightRadiusValue,
                                   float bottomLeftRadiusValue,
                                   float topLeftRadiusValue) {
        Path roundedRectPath = new Path();

        roundedRectPath.moveTo(roundedRect.left + topLeftRadiusValue / 2, roundedRect.top);
        roundedRectPath.lineTo(roundedRect.right - topRightRadiusValue / 2, roundedRect.top);
        roundedRectPath.quadTo(roundedRect.right, roundedRect.top,
                roundedRect.right, roundedRect.top + topRightRadiusValue / 2);

        roundedRectPath.lineTo(roundedRect.right, roundedRect.bottom - bottomRightRadiusValue / 2);
        roundedRectPath.quadTo(roundedRect.right, roundedRect.bottom,
                roundedRect.right - bottomRightRadiusValue / 2, roundedRect.bottom);

        roundedRectPath.lineTo(roundedRect.left + bottomLeftRadiusValue / 2, roundedRect.bottom);
        roundedRectPath.quadTo(roundedRect.left, roundedRect.bottom,
                roundedRect.left, roundedRect.bottom - bottomLeftRadiusValue / 2);

        roundedRectPath.lineTo(roundedRect.left, roundedRect.top + topLeftRadiusValue / 2);
        roundedRectPath.quadTo(roundedRect.left, roundedRect.top,
                roundedRect.left + topLeftRadiusValue / 2, roundedRect.top);

        roundedRectPath.close();

        return roundedRectPath;
    }

    public final void updateBorderPath() {
        // Borderless sides move a further cornerRadius beyond viewBounds, which already lie
        // cornerRadius outside the view, so those parts of the stroke are off screen. viewBounds
        // must be set by onSizeChanged first.
        borderBounds.bottom = hasBottomBorder ? viewBounds.bottom : viewBounds.bottom + cornerRadius;
        borderBounds.left = hasLeftBorder ? viewBounds.left : viewBounds.left - cornerRadius;
        borderBounds.top = hasTopBorder ? viewBounds.top : viewBounds.top - cornerRadius;
        borderBounds.right = hasRightBorder ? viewBounds.right : viewBounds.right + cornerRadius;

        borderPath.reset();
        borderPath = createRoundedPath(borderBounds,
                topRightRadius, bottomRightRadius,
                bottomLeftRadius, topLeftRadius);
        borderPath.close();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The clip is restored before the border is drawn, so the stroke is not cut by clipPath.
        saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);

        if (hasBorder)
            canvas.drawPath(borderPath, borderPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bordered sides are inset by half the stroke width, since a stroke is centered on its
        // path, while the other sides extend cornerRadius outside the view. Example: with w 200
        // and halfBorderWidth 2, a right border gives 198; without one, and with cornerRadius 50,
        // the right edge is 250.
        viewBounds.bottom = hasBottomBorder ? h - halfBorderWidth : h + cornerRadius;
        viewBounds.left = hasLeftBorder ? 0 + halfBorderWidth : -cornerRadius;
        viewBounds.top = hasTopBorder ? 0 + halfBorderWidth : -cornerRadius;
        viewBounds.right = hasRightBorder ? w - halfBorderWidth : w + cornerRadius;

        clipPath.reset();
        clipPath = createRoundedPath(viewBounds,
                topRightRadius, bottomRightRadius,
                bottomLeftRadius, topLeftRadius);
        clipPath.close();

        updateBorderPath();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * hasBorder turns on only for a positive width. The border path is rebuilt here, but
     * viewBounds keep the old half-width inset until the next size change.
     */
    public void setBorderWidth(float width) {
        borderWidth = width;

        hasBorder = width > 0;
        halfBorderWidth = width / 2;

        borderPaint.setStrokeWidth(width);

        updateBorderPath();
        invalidate();
    }

    /**
     * Stores the flags only; nothing is redrawn or recomputed until onSizeChanged.
     */
    public void setBorders(boolean hasBottom, boolean hasLeft, boolean hasTop, boolean hasRight) {
        hasBottomBorder = hasBottom;
        hasLeftBorder = hasLeft;
        hasTopBorder = hasTop;
        hasRightBorder = hasRight;
    }

    public void setCornersRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each radius is converted with the system density, then divided by this view's density
        // over 2.2. Example: at density 3 with a matching system density, 10 dp becomes 30 px,
        // then 30 / 1.364 gives about 22.
        float densityFactor = this.density / 2.2f;

        topLeftRadius = dpToPx(topLeft) / densityFactor;
        topRightRadius = dpToPx(topRight) / densityFactor;
        bottomRightRadius = dpToPx(bottomRight) / densityFactor;
        bottomLeftRadius = dpToPx(bottomLeft) / densityFactor;

        cornerRadius = clampRadius(topRightRadius, bottomRightRadius,
                topLeftRadius, bottomLeftRadius);
    }
}
