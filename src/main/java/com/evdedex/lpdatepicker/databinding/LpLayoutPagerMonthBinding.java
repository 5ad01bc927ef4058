/*
 * Binds lp_layout_pager_month, a LinearLayout root holding one LPDateRangeMonthView under the id
 * cvEventCalendarView. The inflate overloads inflate the layout unattached, optionally attach it
 * to the parent, and then call bind. bind makes a single lookup and fails with a
 * NullPointerException naming the id when that view is absent.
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
import com.evdedex.lpdatepicker.calendar.views.LPDateRangeMonthView;

public final class LpLayoutPagerMonthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LPDateRangeMonthView cvEventCalendarView;

  public LpLayoutPagerMonthBinding(@NonNull LinearLayout rootView,
      @NonNull LPDateRangeMonthView cvEventCalendarView) {
    this.rootView = rootView;
    this.cvEventCalendarView = cvEventCalendarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpLayoutPagerMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpLayoutPagerMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the layout root is what gets returned. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.lp_layout_pager_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpLayoutPagerMonthBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // There is only one lookup, so a break here always reports cvEventCalendarView. A null
    // rootView instead fails inside findViewById.
    missingId: {
      id = R.id.cvEventCalendarView;
      // A view under this id that is not an LPDateRangeMonthView throws ClassCastException at this
      // assignment.
      LPDateRangeMonthView cvEventCalendarView = rootView.findViewById(id);
      if (cvEventCalendarView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new LpLayoutPagerMonthBinding((LinearLayout) rootView, cvEventCalendarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
