/*
 * Wraps the inflated R.layout.lp_appointment_week_days_container_layout tree. Its LinearLayout
 * root also serves as weekDaysContainer, and a ViewPager child is found by id. The inflate methods
 * build the tree and pass it to bind. bind throws if the pager is absent, so any binding it
 * returns has a non-null weekDaysViewPager.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.evdedex.lpappointmentscheduler.R;

public final class LpAppointmentWeekDaysContainerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout weekDaysContainer;

  @NonNull
  public final ViewPager weekDaysViewPager;

  public LpAppointmentWeekDaysContainerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout weekDaysContainer, @NonNull ViewPager weekDaysViewPager) {
    this.rootView = rootView;
    this.weekDaysContainer = weekDaysContainer;
    this.weekDaysViewPager = weekDaysViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpAppointmentWeekDaysContainerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpAppointmentWeekDaysContainerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lp_appointment_week_days_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpAppointmentWeekDaysContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if the pager is present.
      LinearLayout weekDaysContainer = (LinearLayout) rootView;

      // This is the only required lookup, so whenever the error path below is reached, id equals
      // R.id.weekDaysViewPager.
      id = R.id.weekDaysViewPager;
      ViewPager weekDaysViewPager = rootView.findViewById(id);
      if (weekDaysViewPager == null) {
        break missingId;
      }

      return new LpAppointmentWeekDaysContainerLayoutBinding((LinearLayout) rootView,
          weekDaysContainer, weekDaysViewPager);
    }
    // Resolves the id to its resource name so the exception message names the missing view instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
