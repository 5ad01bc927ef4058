/*
 * Binds the calendar_day layout, whose ConstraintLayout root is exposed twice: as rootView and
 * again as calendarDayLayout. Two child TextViews are then looked up by id, and a
 * NullPointerException names the first one missing. inflate always ends in bind, and the resulting
 * fields never change.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calendarDayLayout;

  @NonNull
  public final TextView calendarDayText;

  @NonNull
  public final TextView subText;

  public CalendarDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calendarDayLayout, @NonNull TextView calendarDayText,
      @NonNull TextView subText) {
    this.rootView = rootView;
    this.calendarDayLayout = calendarDayLayout;
    this.calendarDayText = calendarDayText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is used here with no lookup, so calendarDayLayout and rootView are the
      // same object. This cast runs first, so a root of the wrong type fails before any id check.
      ConstraintLayout calendarDayLayout = (ConstraintLayout) rootView;

      id = R.id.calendarDayText;
      TextView calendarDayText = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayText == null) {
        break missingId;
      }

      // Checked only after calendarDayText is found, so if both are missing the message names
      // calendarDayText.
      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The root is passed twice on purpose: once for rootView and once, already cast, for
      // calendarDayLayout.
      return new CalendarDayBinding((ConstraintLayout) rootView, calendarDayLayout,
          calendarDayText, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
