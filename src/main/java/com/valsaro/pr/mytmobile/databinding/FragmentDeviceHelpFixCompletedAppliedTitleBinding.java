/*
 * Binds the applied-fixes title layout, a failed-title TextView and a divider View under a
 * ConstraintLayout root, to typed final fields. inflate creates the tree and hands its root to
 * bind, which resolves the two children in order and either returns the binding or throws naming
 * the missing id.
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

public final class FragmentDeviceHelpFixCompletedAppliedTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewFailedTitle;

  @NonNull
  public final View viewDivider;

  public FragmentDeviceHelpFixCompletedAppliedTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewFailedTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.textViewFailedTitle = textViewFailedTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpFixCompletedAppliedTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpFixCompletedAppliedTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding happens separately so bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_device_help_fix_completed_applied_title, parent, false);
    // attachToParent true needs a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpFixCompletedAppliedTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run title first, then divider. If both are missing, only text_view_failed_title is
    // reported, because the first break ends the block.
    missingId: {
      id = R.id.text_view_failed_title;
      TextView textViewFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFailedTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Fails with ClassCastException when the layout's root is another view type.
      return new FragmentDeviceHelpFixCompletedAppliedTitleBinding((ConstraintLayout) rootView,
          textViewFailedTitle, viewDivider);
    }
    // The id left by the failed lookup becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
