/*
 * Wraps the fragment_profile_error layout, whose root is a CoordinatorLayout, in a binding with
 * typed fields for the error container, header, description, icon, primary button and spinner.
 * inflate creates the tree and delegates to bind, which resolves each child and passes it to the
 * constructor. The mainContent field is not looked up: bind fills it with the root itself, so
 * mainContent and rootView refer to the same object. A child that is missing stops bind at the
 * first gap with a NullPointerException naming that id.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentProfileErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot; shares its value with mainContent, so changes made through either field
   * affect the same view.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorHeader;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final Button errorPrimaryButton;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar tmoSpinner;

  public FragmentProfileErrorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout errorContainer, @NonNull TextView errorDescription,
      @NonNull TextView errorHeader, @NonNull ImageView errorIcon,
      @NonNull Button errorPrimaryButton, @NonNull CoordinatorLayout mainContent,
      @NonNull ProgressBar tmoSpinner) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorDescription = errorDescription;
    this.errorHeader = errorHeader;
    this.errorIcon = errorIcon;
    this.errorPrimaryButton = errorPrimaryButton;
    this.mainContent = mainContent;
    this.tmoSpinner = tmoSpinner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false here; attaching to parent is done explicitly
    // afterwards when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_profile_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.errorContainer;
      // Each lookup writes its id first, so a break leaves id pointing at the child that was not
      // found.
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorDescription;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorHeader;
      TextView errorHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorHeader == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorPrimaryButton;
      Button errorPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorPrimaryButton == null) {
        break missingId;
      }

      // The root is reused directly instead of being searched for, so this step cannot fail and
      // leaves id unchanged. Both the cast here and the one below require the root to be a
      // CoordinatorLayout.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.tmo_spinner;
      ProgressBar tmoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tmoSpinner == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed.
      return new FragmentProfileErrorBinding((CoordinatorLayout) rootView, errorContainer,
          errorDescription, errorHeader, errorIcon, errorPrimaryButton, mainContent, tmoSpinner);
    }
    // For example, if errorIcon is missing, errorContainer, errorDescription and errorHeader pass,
    // id is R.id.errorIcon, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
