/*
 * Wraps the inflated lp_layout_calendar_main layout, whose root is a FrameLayout, in a
 * ViewBinding. Both inflate overloads end in bind, which looks up no child views: it checks that
 * the root is non-null and casts it, so getRoot hands back that same FrameLayout.
 */
package com.evdedex.lpdatepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpdatepicker.R;

public final class LpLayoutCalendarMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LpLayoutCalendarMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpLayoutCalendarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpLayoutCalendarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand means the inflated root,
    // not the parent, is returned. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.lp_layout_calendar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpLayoutCalendarMainBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout would succeed silently, so this explicit check is what rejects a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new LpLayoutCalendarMainBinding((FrameLayout) rootView);
  }
}
