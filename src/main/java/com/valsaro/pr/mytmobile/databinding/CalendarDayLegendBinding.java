/*
 * Binds the calendar_day_legend layout, which has no views with ids, so the binding holds only its
 * root. inflate builds the view tree and passes it to bind, which only checks for null and casts.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valsaro.pr.mytmobile.R;

/**
 * View binding for calendar_day_legend, the legend included in fragment_otp_select_date
 * (FragmentOtpSelectDateBinding.legendLayout). The layout has no views with ids, so only the root
 * is bound.
 */
public final class CalendarDayLegendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CalendarDayLegendBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLegendBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root can still arrive and is rejected here with
    // the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // There are no child lookups. The cast assumes a FrameLayout root, and any other type throws
    // ClassCastException.
    return new CalendarDayLegendBinding((FrameLayout) rootView);
  }
}
