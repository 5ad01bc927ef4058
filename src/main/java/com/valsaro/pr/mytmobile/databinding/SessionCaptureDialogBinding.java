/*
 * Binds the session_capture_dialog layout to its ConstraintLayout root, two MaterialButtons, an
 * ImageView and two text views. Callers inflate the layout, optionally into a parent, or pass an
 * existing view to bind. Either way, bind resolves all five children by id before the constructor
 * runs, so an instance returned from bind has no null field. A missing child stops the lookup at
 * that point and raises a NullPointerException carrying the child's resource name.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valsaro.pr.mytmobile.R;

public final class SessionCaptureDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  /**
   * The close control is an ImageView, not a button type, so click handling is set on it as on any
   * other view.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView noticeDescription;

  @NonNull
  public final MaterialButton rejectButton;

  public SessionCaptureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull ImageView closeButton,
      @NonNull TextView notice, @NonNull TextView noticeDescription,
      @NonNull MaterialButton rejectButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.closeButton = closeButton;
    this.notice = notice;
    this.noticeDescription = noticeDescription;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionCaptureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionCaptureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so the returned binding's root is this layout even
    // when attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.session_capture_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionCaptureDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in this order, so if both acceptButton and rejectButton were absent, the error
      // would name acceptButton.
      id = R.id.acceptButton;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.noticeDescription;
      TextView noticeDescription = ViewBindings.findChildViewById(rootView, id);
      if (noticeDescription == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      MaterialButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      return new SessionCaptureDialogBinding((ConstraintLayout) rootView, acceptButton, closeButton,
          notice, noticeDescription, rejectButton);
    }
    // Reached only through a break, with id left at the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
