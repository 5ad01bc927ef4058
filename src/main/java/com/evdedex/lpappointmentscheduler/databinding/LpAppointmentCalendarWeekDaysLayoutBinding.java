/*
 * Wraps the inflated R.layout.lp_appointment_calendar_week_days_layout tree, a LinearLayout root
 * with seven CustomTextView descendants, so each view is reachable as a final field. Both inflate
 * overloads build the tree and pass it to bind. bind finds the seven views by id and builds the
 * binding, and it can also be called on a tree that already exists. If any of the seven is absent,
 * bind throws instead of returning a partial binding.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpappointmentscheduler.R;
import com.evdedex.lpappointmentscheduler.views.CustomTextView;

/**
 * Every field is set once in the constructor, so an instance keeps pointing at the views of the
 * tree it was built from.
 */
public final class LpAppointmentCalendarWeekDaysLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextView aptDayOfWeek1;

  @NonNull
  public final CustomTextView aptDayOfWeek2;

  @NonNull
  public final CustomTextView aptDayOfWeek3;

  @NonNull
  public final CustomTextView aptDayOfWeek4;

  @NonNull
  public final CustomTextView aptDayOfWeek5;

  @NonNull
  public final CustomTextView aptDayOfWeek6;

  @NonNull
  public final CustomTextView aptDayOfWeek7;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout llTitleWeekContainer;

  public LpAppointmentCalendarWeekDaysLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView aptDayOfWeek1, @NonNull CustomTextView aptDayOfWeek2,
      @NonNull CustomTextView aptDayOfWeek3, @NonNull CustomTextView aptDayOfWeek4,
      @NonNull CustomTextView aptDayOfWeek5, @NonNull CustomTextView aptDayOfWeek6,
      @NonNull CustomTextView aptDayOfWeek7, @NonNull LinearLayout llTitleWeekContainer) {
    this.rootView = rootView;
    this.aptDayOfWeek1 = aptDayOfWeek1;
    this.aptDayOfWeek2 = aptDayOfWeek2;
    this.aptDayOfWeek3 = aptDayOfWeek3;
    this.aptDayOfWeek4 = aptDayOfWeek4;
    this.aptDayOfWeek5 = aptDayOfWeek5;
    this.aptDayOfWeek6 = aptDayOfWeek6;
    this.aptDayOfWeek7 = aptDayOfWeek7;
    this.llTitleWeekContainer = llTitleWeekContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static LpAppointmentCalendarWeekDaysLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpAppointmentCalendarWeekDaysLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens by hand below. When
    // attachToParent is true, parent must be non-null or the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.lp_appointment_calendar_week_days_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpAppointmentCalendarWeekDaysLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. The lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.aptDayOfWeek1;
      CustomTextView aptDayOfWeek1 = rootView.findViewById(id);
      if (aptDayOfWeek1 == null) {
        break missingId;
      }

      id = R.id.aptDayOfWeek2;
      CustomTextView aptDayOfWeek2 = rootView.findViewById(id);
      if (aptDayOfWeek2 == null) {
        break missingId;
      }

      id = R.id.aptDayOfWeek3;
      CustomTextView aptDayOfWeek3 = rootView.findViewById(id);
      if (aptDayOfWeek3 == null) {
        break missingId;
      }

      id = R.id.aptDayOfWeek4;
      CustomTextView aptDayOfWeek4 = rootView.findViewById(id);
      if (aptDayOfWeek4 == null) {
        break missingId;
      }

      id = R.id.aptDayOfWeek5;
      CustomTextView aptDayOfWeek5 = rootView.findViewById(id);
      if (aptDayOfWeek5 == null) {
        break missingId;
      }

      id = R.id.aptDayOfWeek6;
      CustomTextView aptDayOfWeek6 = rootView.findViewById(id);
      if (aptDayOfWeek6 == null) {
        break missingId;
      }

      id = R.id.aptDayOfWeek7;
      CustomTextView aptDayOfWeek7 = rootView.findViewById(id);
      if (aptDayOfWeek7 == null) {
        break missingId;
      }

      // No lookup is done here, because the container is the root itself. A root that is not a
      // LinearLayout fails with ClassCastException, not with the missing-view error.
      LinearLayout llTitleWeekContainer = (LinearLayout) rootView;

      return new LpAppointmentCalendarWeekDaysLayoutBinding((LinearLayout) rootView, aptDayOfWeek1,
          aptDayOfWeek2, aptDayOfWeek3, aptDayOfWeek4, aptDayOfWeek5, aptDayOfWeek6, aptDayOfWeek7,
          llTitleWeekContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so a missing aptDayOfWeek3 is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
