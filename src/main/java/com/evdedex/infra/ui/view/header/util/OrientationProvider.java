package com.evdedex.infra.ui.view.header.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the header decoration how a RecyclerView lays out its items.
 */
public interface OrientationProvider {

	int getOrientation(RecyclerView parent);

	boolean isReverseLayout(RecyclerView parent);
}
