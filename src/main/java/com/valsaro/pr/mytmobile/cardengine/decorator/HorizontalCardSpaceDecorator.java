package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An ItemDecoration that adds horizontal spacing to a RecyclerView item
 */
public class HorizontalCardSpaceDecorator extends CardSpaceDecorator {

    public final int itemCount;

    /**
     * Creates the decorator with a margin of dp units
     *
     * @param context   context object to get screen resources
     * @param dp        margin in dp units
     * @param itemCount total number of items in the RecyclerView
     */
    public HorizontalCardSpaceDecorator(@NonNull final Context context, int dp, final int itemCount) {
        // The base call sets only bottom spacing; the set call below replaces it, so these items
        // get horizontal spacing only.
        super(context, dp);
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // NO_POSITION (-1) falls through to the middle branch with half spacing.
        final int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            // The outer edges get full spacing and inner gaps get half on each side, so gaps
            // match. For example, with spacing 16 the first item gets 16 left and 8 right. With
            // itemCount 1 the first branch wins and the right edge gets only 8.
            outRect.set(spacing, 0, spacing / 2, 0);
        } else if (position == itemCount - 1) {
            outRect.set(spacing / 2, 0, spacing, 0);
        } else {
            outRect.set(spacing / 2, 0, spacing / 2, 0);
        }
    }
}
