/*
 * Binds lp_layout_calendar_month, a LinearLayout root that holds a days container and six child
 * rows. Each row is itself wrapped by LpLayoutCalendarWeekBinding.bind, so one call yields nested
 * bindings. Both inflate overloads inflate the layout unattached, optionally add it to the parent,
 * then delegate to bind. bind looks the views up in a fixed order and stops at the first missing
 * id, reporting that id's resource name in a NullPointerException.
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

public final class LpLayoutCalendarMonthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDaysContainer;

  /**
   * Each of the six row fields is a nested binding whose root is the view found under the matching
   * rlDayContainer id.
   */
  @NonNull
  public final LpLayoutCalendarWeekBinding rlDayContainer1;

  @NonNull
  public final LpLayoutCalendarWeekBinding rlDayContainer2;

  @NonNull
  public final LpLayoutCalendarWeekBinding rlDayContainer3;

  @NonNull
  public final LpLayoutCalendarWeekBinding rlDayContainer4;

  @NonNull
  public final LpLayoutCalendarWeekBinding rlDayContainer5;

  @NonNull
  public final LpLayoutCalendarWeekBinding rlDayContainer6;

  /**
   * The constructor does no lookups or checks; bind is the path that guarantees every argument was
   * found in the layout.
   */
  public LpLayoutCalendarMonthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDaysContainer, @NonNull LpLayoutCalendarWeekBinding rlDayContainer1,
      @NonNull LpLayoutCalendarWeekBinding rlDayContainer2,
      @NonNull LpLayoutCalendarWeekBinding rlDayContainer3,
      @NonNull LpLayoutCalendarWeekBinding rlDayContainer4,
      @NonNull LpLayoutCalendarWeekBinding rlDayContainer5,
      @NonNull LpLayoutCalendarWeekBinding rlDayContainer6) {
    this.rootView = rootView;
    this.llDaysContainer = llDaysContainer;
    this.rlDayContainer1 = rlDayContainer1;
    this.rlDayContainer2 = rlDayContainer2;
    this.rlDayContainer3 = rlDayContainer3;
    this.rlDayContainer4 = rlDayContainer4;
    this.rlDayContainer5 = rlDayContainer5;
    this.rlDayContainer6 = rlDayContainer6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpLayoutCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpLayoutCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout parameters but is not attached, so the
    // returned view is the layout root. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.lp_layout_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpLayoutCalendarMonthBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Any break skips the return and lands on the throw, with id still holding the last id tried.
    // If rlDayContainer3 is missing, for example, containers 1 and 2 are already bound, id equals
    // R.id.rlDayContainer3, and the message names that resource.
    missingId: {
      id = R.id.llDaysContainer;
      // A null rootView fails on this first findViewById with a plain NullPointerException, before
      // any id is reported.
      LinearLayout llDaysContainer = rootView.findViewById(id);
      if (llDaysContainer == null) {
        break missingId;
      }

      id = R.id.rlDayContainer1;
      View rlDayContainer1 = rootView.findViewById(id);
      if (rlDayContainer1 == null) {
        break missingId;
      }
      // A view found under this id that is not a LinearLayout throws ClassCastException inside the
      // week binding, not the missing-view error.
      LpLayoutCalendarWeekBinding binding_rlDayContainer1 = LpLayoutCalendarWeekBinding.bind(rlDayContainer1);

      id = R.id.rlDayContainer2;
      View rlDayContainer2 = rootView.findViewById(id);
      if (rlDayContainer2 == null) {
        break missingId;
      }
      LpLayoutCalendarWeekBinding binding_rlDayContainer2 = LpLayoutCalendarWeekBinding.bind(rlDayContainer2);

      id = R.id.rlDayContainer3;
      View rlDayContainer3 = rootView.findViewById(id);
      if (rlDayContainer3 == null) {
        break missingId;
      }
      LpLayoutCalendarWeekBinding binding_rlDayContainer3 = LpLayoutCalendarWeekBinding.bind(rlDayContainer3);

      id = R.id.rlDayContainer4;
      View rlDayContainer4 = rootView.findViewById(id);
      if (rlDayContainer4 == null) {
        break missingId;
      }
      LpLayoutCalendarWeekBinding binding_rlDayContainer4 = LpLayoutCalendarWeekBinding.bind(rlDayContainer4);

      id = R.id.rlDayContainer5;
      View rlDayContainer5 = rootView.findViewById(id);
      if (rlDayContainer5 == null) {
        break missingId;
      }
      LpLayoutCalendarWeekBinding binding_rlDayContainer5 = LpLayoutCalendarWeekBinding.bind(rlDayContainer5);

      id = R.id.rlDayContainer6;
      View rlDayContainer6 = rootView.findViewById(id);
      if (rlDayContainer6 == null) {
        break missingId;
      }
      LpLayoutCalendarWeekBinding binding_rlDayContainer6 = LpLayoutCalendarWeekBinding.bind(rlDayContainer6);

      // The root must be a LinearLayout, or this cast throws.
      return new LpLayoutCalendarMonthBinding((LinearLayout) rootView, llDaysContainer,
          binding_rlDayContainer1, binding_rlDayContainer2, binding_rlDayContainer3,
          binding_rlDayContainer4, binding_rlDayContainer5, binding_rlDayContainer6);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error points
    // to the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
