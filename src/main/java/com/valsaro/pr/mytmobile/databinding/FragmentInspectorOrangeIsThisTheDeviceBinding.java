/*
 * Holds typed, non-null references to the root and seven child views of the
 * fragment_inspector_orange_is_this_the_device layout, including a primary button, a secondary
 * button and a Group. Either inflate overload inflates the layout and hands it to bind, which
 * resolves each id once. The result is either an instance with every field set or an exception
 * naming the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentInspectorOrangeIsThisTheDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  /**
   * A ConstraintLayout Group: visibility set on it is pushed to all the views it references, so
   * this one field can show or hide them as a unit.
   */
  @NonNull
  public final Group contentContainer;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView screenDescription;

  @NonNull
  public final TextView screenHeader;

  @NonNull
  public final Button secondaryButton;

  public FragmentInspectorOrangeIsThisTheDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull Group contentContainer,
      @NonNull Button primaryButton, @NonNull ProgressBar progressBar,
      @NonNull TextView screenDescription, @NonNull TextView screenHeader,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.contentContainer = contentContainer;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.screenDescription = screenDescription;
    this.screenHeader = screenHeader;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectorOrangeIsThisTheDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent means no container layout params and no attach; the caller is responsible for
    // placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectorOrangeIsThisTheDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view is added at most once, through addView below; callers
    // asking for attachment must also pass a parent.
    View root = inflater.inflate(R.layout.fragment_inspector_orange_is_this_the_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectorOrangeIsThisTheDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked from backIcon to secondaryButton, with id written before each search. A null
    // result breaks out with id still on that view, so if both screenHeader and secondaryButton
    // are absent, only screenHeader is reported.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      Group contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.screenDescription;
      TextView screenDescription = ViewBindings.findChildViewById(rootView, id);
      if (screenDescription == null) {
        break missingId;
      }

      id = R.id.screenHeader;
      TextView screenHeader = ViewBindings.findChildViewById(rootView, id);
      if (screenHeader == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // child checks have passed.
      return new FragmentInspectorOrangeIsThisTheDeviceBinding((ConstraintLayout) rootView, backIcon,
          contentContainer, primaryButton, progressBar, screenDescription, screenHeader,
          secondaryButton);
    }
    // getResourceName maps the int id back to its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
