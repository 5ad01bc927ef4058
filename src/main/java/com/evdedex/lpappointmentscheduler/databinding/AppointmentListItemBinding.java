/*
 * Holds typed references to the views of the appointment_list_item layout, so callers can reach
 * them without their own findViewById calls. inflate creates the layout and hands its root to
 * bind, which looks up each required child by id. bind then either builds the binding or throws,
 * naming the first id it could not find. The root itself must be a ConstraintLayout and serves as
 * both rootView and appointmentViewHolder.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpappointmentscheduler.R;
import com.evdedex.lpappointmentscheduler.views.CustomTextView;

public final class AppointmentListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView appointmentDescription;

  @NonNull
  public final ImageView appointmentImage;

  @NonNull
  public final CustomTextView appointmentTime;

  @NonNull
  public final CustomTextView appointmentTitle;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout appointmentViewHolder;

  @NonNull
  public final Flow constraintFlow;

  public AppointmentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView appointmentDescription, @NonNull ImageView appointmentImage,
      @NonNull CustomTextView appointmentTime, @NonNull CustomTextView appointmentTitle,
      @NonNull ConstraintLayout appointmentViewHolder, @NonNull Flow constraintFlow) {
    this.rootView = rootView;
    this.appointmentDescription = appointmentDescription;
    this.appointmentImage = appointmentImage;
    this.appointmentTime = appointmentTime;
    this.appointmentTitle = appointmentTitle;
    this.appointmentViewHolder = appointmentViewHolder;
    this.constraintFlow = constraintFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the parent only supplies layout params; the
    // root is added afterwards when asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.appointment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checks run in this order, and the first missing view ends the block, so only that id is
    // reported even if later ones are also missing.
    missingId: {
      id = R.id.appointmentDescription;
      CustomTextView appointmentDescription = rootView.findViewById(id);
      if (appointmentDescription == null) {
        break missingId;
      }

      id = R.id.appointmentImage;
      ImageView appointmentImage = rootView.findViewById(id);
      if (appointmentImage == null) {
        break missingId;
      }

      id = R.id.appointmentTime;
      CustomTextView appointmentTime = rootView.findViewById(id);
      if (appointmentTime == null) {
        break missingId;
      }

      id = R.id.appointmentTitle;
      CustomTextView appointmentTitle = rootView.findViewById(id);
      if (appointmentTitle == null) {
        break missingId;
      }

      // No lookup here. A root that is not a ConstraintLayout fails with ClassCastException
      // instead of the missing-view error.
      ConstraintLayout appointmentViewHolder = (ConstraintLayout) rootView;

      id = R.id.constraintFlow;
      Flow constraintFlow = rootView.findViewById(id);
      if (constraintFlow == null) {
        break missingId;
      }

      return new AppointmentListItemBinding((ConstraintLayout) rootView, appointmentDescription,
          appointmentImage, appointmentTime, appointmentTitle, appointmentViewHolder,
          constraintFlow);
    }
    // Reached only through a break. id then holds the view that was not found, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
