/*
 * Computes a clip rectangle inside a RecyclerView's padding and draws a header view onto a canvas
 * at a given offset. drawHeader calls calculateHeaderBounds only when the layout manager clips to
 * padding, and it reuses the shared headerBounds rectangle, so each draw overwrites the result of
 * the one before.
 */
package com.evdedex.infra.ui.view.header.rendering;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.ui.view.header.calculation.DimensionCalculator;
import com.evdedex.infra.ui.view.header.util.OrientationProvider;

public class HeaderRenderer {

	public final OrientationProvider orientationProvider;
	public final DimensionCalculator dimensionCalculator;
	public final Rect headerBounds = new Rect();

	public HeaderRenderer(OrientationProvider orientationProvider) {
		this(orientationProvider, new DimensionCalculator());
	}

	public HeaderRenderer(OrientationProvider orientationProvider, DimensionCalculator dimensionCalculator) {
		this.orientationProvider = orientationProvider;
		this.dimensionCalculator = dimensionCalculator;
	}

	/**
	 * Overwrites bounds. The dimension calculator fills it first, then its right value (vertical
	 * lists) or its bottom value (horizontal lists) is subtracted from the far edge. Example: a
	 * vertical list with width 1000, right padding 10 and bounds.right 20 gives a right edge of
	 * 970.
	 */
	public final void calculateHeaderBounds(Rect bounds, RecyclerView parent, View header) {
		dimensionCalculator.initMargins(bounds, header);

		final int recyclerLeft;
		final int recyclerTop;
		final int recyclerRight;
		final int recyclerBottom;
		if (orientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
			recyclerLeft = parent.getPaddingLeft();
			recyclerTop = parent.getPaddingTop();
			recyclerRight = parent.getWidth() - parent.getPaddingRight() - bounds.right;
			recyclerBottom = parent.getHeight() - parent.getPaddingBottom();
		} else { //horizontal
			recyclerLeft = parent.getPaddingLeft();
			recyclerTop = parent.getPaddingTop();
			recyclerRight = parent.getWidth() - parent.getPaddingRight();
			recyclerBottom = parent.getHeight() - parent.getPaddingBottom() - bounds.bottom;
		}

		bounds.set(recyclerLeft, recyclerTop, recyclerRight, recyclerBottom);
	}

	public void drawHeader(RecyclerView parent, Canvas canvas, View header, Rect offset) {
		// Saving first lets restore undo both the clip and the translation, so later drawing on
		// the same canvas is unaffected.
		canvas.save();
		if (parent.getLayoutManager().getClipToPadding()) {
			//if clipToPadding is true, define a clipping rectangle that excludes the padding.
			calculateHeaderBounds(headerBounds, parent, header);
			canvas.clipRect(headerBounds);
		}
		canvas.translate(offset.left, offset.top);
		header.draw(canvas);
		canvas.restore();
	}
}
