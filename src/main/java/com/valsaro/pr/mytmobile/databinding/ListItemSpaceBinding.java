/*
 * Wraps the list_item_space layout, whose root LinearLayout is its only view, so binding needs no
 * child lookups and reduces to a cast of the root.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsaro.pr.mytmobile.R;

public final class ListItemSpaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ListItemSpaceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the layout parameters; addView attaches the view when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ListItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSpaceBinding bind(@NonNull View rootView) {
    // A null root becomes a NullPointerException naming rootView; a root of another type fails the
    // cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemSpaceBinding((LinearLayout) rootView);
  }
}
