/*
 * Binds R.layout.lp_layout_calendar_day after inflating it straight into a caller-supplied parent,
 * exposing dayOfMonthText and viewStrip found by id. The inflate methods in the other bindings
 * return a detached root. This inflate instead attaches the views to parent and then binds parent
 * itself, so getRoot() returns the container that was passed in.
 */
package com.evdedex.lpdatepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpdatepicker.R;
import com.evdedex.lpdatepicker.ui.CustomTextView;

public final class LpLayoutCalendarDayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CustomTextView dayOfMonthText;

  @NonNull
  public final View viewStrip;

  public LpLayoutCalendarDayBinding(@NonNull View rootView,
      @NonNull CustomTextView dayOfMonthText, @NonNull View viewStrip) {
    this.rootView = rootView;
    this.dayOfMonthText = dayOfMonthText;
    this.viewStrip = viewStrip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required and there is no overload without one, because the inflated views are placed
   * directly inside it.
   */
  @NonNull
  public static LpLayoutCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater.inflate attaches the inflated views
    // to parent. Each call therefore adds another set of views to the same parent.
    inflater.inflate(R.layout.lp_layout_calendar_day, parent);
    // Binding the parent makes the lookups search its whole subtree. If the subtree already holds
    // views with these ids, findViewById returns whichever one it reaches first.
    return bind(parent);
  }

  @NonNull
  public static LpLayoutCalendarDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayOfMonthText;
      CustomTextView dayOfMonthText = rootView.findViewById(id);
      if (dayOfMonthText == null) {
        break missingId;
      }

      id = R.id.viewStrip;
      View viewStrip = rootView.findViewById(id);
      if (viewStrip == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View type is accepted as the root.
      return new LpLayoutCalendarDayBinding(rootView, dayOfMonthText, viewStrip);
    }
    // id holds the first lookup that failed, dayOfMonthText before viewStrip, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
