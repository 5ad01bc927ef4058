/*
 * Gives typed access to the views of the appointment_scheduler_fragment layout: the appointment
 * list, header, week views, confirm and close buttons, and date labels. inflate builds the layout,
 * and bind resolves every required child by id. If any child is absent, bind throws a
 * NullPointerException naming the first missing one. The root must be a ConstraintLayout, because
 * it is cast to fill both rootView and appointmentSchedulerView.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpappointmentscheduler.R;
import com.evdedex.lpappointmentscheduler.views.CustomButton;
import com.evdedex.lpappointmentscheduler.views.CustomTextView;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekDayView;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekView;

public final class AppointmentSchedulerFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id appointment_list, whose underscore spelling differs from the field name;
   * bind uses the id, not the field name.
   */
  @NonNull
  public final RecyclerView appointmentList;

  @NonNull
  public final ConstraintLayout appointmentSchedulerHeader;

  /**
   * Same object as rootView; bind sets it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout appointmentSchedulerView;

  @NonNull
  public final LPAppointmentWeekView appointmentWeekView;

  @NonNull
  public final CustomButton buttonConfirm;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as a plain View, so any view class under the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView headerDate;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final CustomTextView weekDateView;

  @NonNull
  public final LPAppointmentWeekDayView weekView;

  public AppointmentSchedulerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appointmentList, @NonNull ConstraintLayout appointmentSchedulerHeader,
      @NonNull ConstraintLayout appointmentSchedulerView,
      @NonNull LPAppointmentWeekView appointmentWeekView, @NonNull CustomButton buttonConfirm,
      @NonNull ImageView closeButton, @NonNull View divider, @NonNull CustomTextView headerDate,
      @NonNull CustomTextView headerTitle, @NonNull CustomTextView weekDateView,
      @NonNull LPAppointmentWeekDayView weekView) {
    this.rootView = rootView;
    this.appointmentList = appointmentList;
    this.appointmentSchedulerHeader = appointmentSchedulerHeader;
    this.appointmentSchedulerView = appointmentSchedulerView;
    this.appointmentWeekView = appointmentWeekView;
    this.buttonConfirm = buttonConfirm;
    this.closeButton = closeButton;
    this.divider = divider;
    this.headerDate = headerDate;
    this.headerTitle = headerTitle;
    this.weekDateView = weekDateView;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentSchedulerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentSchedulerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.appointment_scheduler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentSchedulerFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so when a view is missing and the block breaks, id
    // still names that view. The order of checks decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.appointment_list;
      RecyclerView appointmentList = rootView.findViewById(id);
      if (appointmentList == null) {
        break missingId;
      }

      id = R.id.appointmentSchedulerHeader;
      ConstraintLayout appointmentSchedulerHeader = rootView.findViewById(id);
      if (appointmentSchedulerHeader == null) {
        break missingId;
      }

      // Cast without a lookup. A root of another type throws ClassCastException here rather than
      // the missing-view exception below.
      ConstraintLayout appointmentSchedulerView = (ConstraintLayout) rootView;

      id = R.id.appointmentWeekView;
      LPAppointmentWeekView appointmentWeekView = rootView.findViewById(id);
      if (appointmentWeekView == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      CustomButton buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerDate;
      CustomTextView headerDate = rootView.findViewById(id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      CustomTextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.weekDateView;
      CustomTextView weekDateView = rootView.findViewById(id);
      if (weekDateView == null) {
        break missingId;
      }

      id = R.id.weekView;
      LPAppointmentWeekDayView weekView = rootView.findViewById(id);
      if (weekView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and appointmentSchedulerView hold the
      // same view.
      return new AppointmentSchedulerFragmentBinding((ConstraintLayout) rootView, appointmentList,
          appointmentSchedulerHeader, appointmentSchedulerView, appointmentWeekView, buttonConfirm,
          closeButton, divider, headerDate, headerTitle, weekDateView, weekView);
    }
    // Only reachable through a break, so id is the first required view that findViewById did not
    // return. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
