/*
 * Wraps the inflated R.layout.lp_appointment_week_day_layout view, whose root is a single
 * CustomTextView exposed both through getRoot() and as dayOfMonthText. The inflate methods build
 * the view and pass it to bind, which only checks for null and casts the root, because there are
 * no children to find.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpappointmentscheduler.R;
import com.evdedex.lpappointmentscheduler.views.CustomTextView;

public final class LpAppointmentWeekDayLayoutBinding implements ViewBinding {
  @NonNull
  public final CustomTextView rootView;

  @NonNull
  public final CustomTextView dayOfMonthText;

  public LpAppointmentWeekDayLayoutBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView dayOfMonthText) {
    this.rootView = rootView;
    this.dayOfMonthText = dayOfMonthText;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LpAppointmentWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpAppointmentWeekDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lp_appointment_week_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpAppointmentWeekDayLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException labelled "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dayOfMonthText and rootView are the same view, so text set through either field changes the
    // one view. A root that is not a CustomTextView throws ClassCastException.
    CustomTextView dayOfMonthText = (CustomTextView) rootView;

    return new LpAppointmentWeekDayLayoutBinding((CustomTextView) rootView, dayOfMonthText);
  }
}
