package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.androidcommon.device.Screen;

/**
 * An ItemDecoration that adds bottom spacing to a RecyclerView item
 */
public class CardSpaceDecorator extends RecyclerView.ItemDecoration {

    public int spacing;

    /**
     * Creates the decorator with a margin of dp units
     *
     * @param context context object to get screen resources
     * @param dp  margin in dp units
     */
    public CardSpaceDecorator(@NonNull final Context context, int dp) {
        // Pixels are fixed at construction, so a later change in display density is not reflected.
        spacing = (int) Screen.convertDpToPixel(dp, context);
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces all offsets, so each item gets only bottom spacing and no side or top spacing.
        outRect.set(0, 0, 0, spacing);
    }

}
