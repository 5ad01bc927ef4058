/*
 * Turns the fix-completed layout's view tree into typed references to its separator image,
 * failed-fixes RecyclerView and title text, kept beside the ConstraintLayout root. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order. It either builds the
 * binding or throws an exception naming the first id it could not find. The fields are final, so a
 * freshly inflated tree needs a new bind call rather than reuse of an old instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentDeviceHelpFixCompletedAppliedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSeparator;

  @NonNull
  public final RecyclerView recyclerViewFailedFixesApplied;

  @NonNull
  public final TextView textViewFailedTitle;

  public FragmentDeviceHelpFixCompletedAppliedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSeparator, @NonNull RecyclerView recyclerViewFailedFixesApplied,
      @NonNull TextView textViewFailedTitle) {
    this.rootView = rootView;
    this.imageViewSeparator = imageViewSeparator;
    this.recyclerViewFailedFixesApplied = recyclerViewFailedFixesApplied;
    this.textViewFailedTitle = textViewFailedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpFixCompletedAppliedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built from any container's attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpFixCompletedAppliedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attachment is
    // done by hand below, so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_device_help_fix_completed_applied, parent, false);
    // When attachToParent is true the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpFixCompletedAppliedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id holding the lookup that failed. For example, if the separator is found but
    // the RecyclerView is not, the exception names recycler_view_failed_fixes_applied.
    missingId: {
      id = R.id.image_view_separator;
      ImageView imageViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeparator == null) {
        break missingId;
      }

      id = R.id.recycler_view_failed_fixes_applied;
      RecyclerView recyclerViewFailedFixesApplied = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFailedFixesApplied == null) {
        break missingId;
      }

      id = R.id.text_view_failed_title;
      TextView textViewFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFailedTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDeviceHelpFixCompletedAppliedBinding((ConstraintLayout) rootView,
          imageViewSeparator, recyclerViewFailedFixesApplied, textViewFailedTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
