package com.evdedex.infra.ui.view.header.calculation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures the space a header view takes around itself.
 */
public class DimensionCalculator {

	/**
	 * Puts the view's margins into margins (left, top, right, bottom); all 0 when its layout
	 * params carry no margins.
	 */
	public void initMargins(Rect margins, View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
			margins.set(marginParams.leftMargin, marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
		} else {
			margins.set(0, 0, 0, 0);
		}
	}
}
