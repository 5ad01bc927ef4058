/*
 * Reads the orientation and reverse-layout flags from a RecyclerView's layout manager, after
 * checking that it is a LinearLayoutManager or a subclass of one.
 */
package com.evdedex.infra.ui.view.header.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutOrientationProvider implements OrientationProvider {

	@Override
	public int getOrientation(RecyclerView parent) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		checkLayoutManager(layoutManager);

		LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

		return llm.getOrientation();
	}

	@Override
	public boolean isReverseLayout(RecyclerView parent) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		checkLayoutManager(layoutManager);

		LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

		return llm.getReverseLayout();
	}

	/**
	 * Both getters call this before casting. It throws IllegalStateException for any other layout
	 * manager, and also for null, since instanceof is false for null.
	 */
	public final void checkLayoutManager(RecyclerView.LayoutManager layoutManager) {
		if (!(layoutManager instanceof LinearLayoutManager)) {
			throw new IllegalStateException("StickyListHeadersDecoration can only " +
					"be used with a LinearLayoutManager.");
		}
	}
}
