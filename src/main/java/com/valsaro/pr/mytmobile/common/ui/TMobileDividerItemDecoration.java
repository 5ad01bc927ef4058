/*
 * Draws a divider drawable between neighbouring RecyclerView children and reserves the same space
 * before each item after the first. getItemOffsets stores the LinearLayoutManager's orientation in
 * the shared orientation field, and onDraw reads that field to pick a drawing method. The field
 * therefore keeps its HORIZONTAL default until an item that is not first has been measured.
 */
package com.valsaro.pr.mytmobile.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TMobileDividerItemDecoration extends DividerItemDecoration {

  public Drawable divider;

  public int orientation = RecyclerView.HORIZONTAL;

  public TMobileDividerItemDecoration(Context context, Drawable divider) {
    super(context, RecyclerView.HORIZONTAL);
    this.divider = divider;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // Horizontal lists get vertical divider lines, vertical lists get horizontal ones
    if (orientation == RecyclerView.HORIZONTAL) {
      drawVertical(c, parent);
    } else if(orientation == RecyclerView.VERTICAL) {
      drawHorizontal(c, parent);
    }
  }

  public final void drawVertical(Canvas canvas, RecyclerView parent) {
    // Here left and right hold the divider's top and bottom y limits, and top and bottom below
    // hold its x limits, matching the left, top, right, bottom order of setBounds.
    final int left = parent.getPaddingTop();
    final int right = parent.getHeight() - parent.getPaddingBottom();

    final int childCount = parent.getChildCount();
    // Stops before the last child, so 3 visible children get dividers after children 0 and 1 only.
    for (int i = 0; i < childCount - 1; i++) {
      final View child = parent.getChildAt(i);
      final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      final int top = child.getRight() + params.rightMargin;
      final int bottom = top + divider.getIntrinsicWidth();
      divider.setBounds(top, left, bottom, right);
      divider.draw(canvas);
    }
  }

  public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount - 1; i++) {
      final View child = parent.getChildAt(i);
      final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + divider.getIntrinsicHeight();
      divider.setBounds(left, top, right, bottom);
      divider.draw(canvas);
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // The first adapter item gets no leading gap and leaves orientation unchanged.
    if (parent.getChildAdapterPosition(view) == 0) {
      return;
    }

    // Any layout manager other than LinearLayoutManager makes this cast throw ClassCastException.
    orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

    if (orientation == RecyclerView.VERTICAL) {
      outRect.top = divider.getIntrinsicHeight();
    } else if(orientation == RecyclerView.HORIZONTAL) {
      outRect.left = divider.getIntrinsicWidth();
    }
  }
}
