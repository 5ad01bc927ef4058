/*
 * Wraps the inflated lp_layout_calendar_week layout, whose root is a LinearLayout, as a
 * ViewBinding. It has no child lookups: bind only null-checks and casts the root. The month
 * binding reuses bind to wrap each of its six row views.
 */
package com.evdedex.lpdatepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpdatepicker.R;

public final class LpLayoutCalendarWeekBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LpLayoutCalendarWeekBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpLayoutCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpLayoutCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the inflated root is returned. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lp_layout_calendar_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpLayoutCalendarWeekBinding bind(@NonNull View rootView) {
    // A null would pass the cast below unchanged, so this check is what stops it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new LpLayoutCalendarWeekBinding((LinearLayout) rootView);
  }
}
