/*
 * Holds typed references to the views of the fragment_otp_select_date layout, whose top element is
 * a ConstraintLayout. inflate builds the layout and passes the root to bind. bind finds nine
 * required children by id, wraps the included legend sub-layout in a CalendarDayLegendBinding, and
 * hands everything to the constructor. All fields are final, so a new binding is needed for each
 * new inflation.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentOtpSelectDateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonUpdateFusion;

  @NonNull
  public final TextView calendarHeader;

  @NonNull
  public final TextView calendarSelectedDate;

  /**
   * The calendar widget from the kizitonwose calendarview library, stored with that library's
   * type.
   */
  @NonNull
  public final CalendarView customCalendarView;

  @NonNull
  public final LinearLayout dateSelectedContainer;

  @NonNull
  public final TmoTidbitView dueAmountDateMessage;

  @NonNull
  public final View horizontalDivider;

  /**
   * Held as the legend's own binding, not as a view, so its inner views are reached through it.
   */
  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  @NonNull
  public final AnalyticsButton updateButton;

  /**
   * Stores the arguments without checks; bind guarantees each was found before calling this.
   */
  public FragmentOtpSelectDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonUpdateFusion, @NonNull TextView calendarHeader,
      @NonNull TextView calendarSelectedDate, @NonNull CalendarView customCalendarView,
      @NonNull LinearLayout dateSelectedContainer, @NonNull TmoTidbitView dueAmountDateMessage,
      @NonNull View horizontalDivider, @NonNull CalendarDayLegendBinding legendLayout,
      @NonNull AnalyticsButton updateButton) {
    this.rootView = rootView;
    this.buttonUpdateFusion = buttonUpdateFusion;
    this.calendarHeader = calendarHeader;
    this.calendarSelectedDate = calendarSelectedDate;
    this.customCalendarView = customCalendarView;
    this.dateSelectedContainer = dateSelectedContainer;
    this.dueAmountDateMessage = dueAmountDateMessage;
    this.horizontalDivider = horizontalDivider;
    this.legendLayout = legendLayout;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned root is always the layout's own ConstraintLayout, which
    // bind then casts.
    View root = inflater.inflate(R.layout.fragment_otp_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine ids in order, stopping at the first one not found and throwing with its
   * resource name.
   */
  @NonNull
  public static FragmentOtpSelectDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the missing view; if updateButton
      // is absent, every earlier lookup succeeds and the block exits with id equal to
      // R.id.update_button.
      id = R.id.button_update_fusion;
      AppCompatButton buttonUpdateFusion = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateFusion == null) {
        break missingId;
      }

      id = R.id.calendarHeader;
      TextView calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }

      id = R.id.calendarSelectedDate;
      TextView calendarSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarSelectedDate == null) {
        break missingId;
      }

      id = R.id.customCalendarView;
      CalendarView customCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (customCalendarView == null) {
        break missingId;
      }

      id = R.id.dateSelectedContainer;
      LinearLayout dateSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectedContainer == null) {
        break missingId;
      }

      id = R.id.dueAmountDateMessage;
      TmoTidbitView dueAmountDateMessage = ViewBindings.findChildViewById(rootView, id);
      if (dueAmountDateMessage == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // The legend binding is built right after its view is found, before updateButton is looked
      // up.
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      id = R.id.update_button;
      AnalyticsButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast needs the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentOtpSelectDateBinding((ConstraintLayout) rootView, buttonUpdateFusion,
          calendarHeader, calendarSelectedDate, customCalendarView, dateSelectedContainer,
          dueAmountDateMessage, horizontalDivider, binding_legendLayout, updateButton);
    }
    // Turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
