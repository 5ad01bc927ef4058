/*
 * Binds the recent-issues layout to a root ConstraintLayout and its RecyclerView. inflate creates
 * the tree and bind fills the fields. The root is held in two fields, rootView and
 * constraintLayoutDeviceHelpRecentIssues, both pointing to the same view. Only the RecyclerView is
 * found by id, so it is the only view that can make bind throw.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentDeviceHelpRecentIssuesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutDeviceHelpRecentIssues;

  @NonNull
  public final RecyclerView recyclerViewDeviceHelpRecentIssues;

  public FragmentDeviceHelpRecentIssuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutDeviceHelpRecentIssues,
      @NonNull RecyclerView recyclerViewDeviceHelpRecentIssues) {
    this.rootView = rootView;
    this.constraintLayoutDeviceHelpRecentIssues = constraintLayoutDeviceHelpRecentIssues;
    this.recyclerViewDeviceHelpRecentIssues = recyclerViewDeviceHelpRecentIssues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpRecentIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater gets no parent here, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpRecentIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment follows separately, so bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_device_help_recent_issues, parent, false);
    // Passing true requires that parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpRecentIssuesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block can only be left early by a failed RecyclerView lookup, which carries its id to
    // the exception below.
    missingId: {
      // The root is the layout itself, taken by cast instead of by id, so no missing-view check
      // applies to it.
      ConstraintLayout constraintLayoutDeviceHelpRecentIssues = (ConstraintLayout) rootView;

      id = R.id.recycler_view_device_help_recent_issues;
      RecyclerView recyclerViewDeviceHelpRecentIssues = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDeviceHelpRecentIssues == null) {
        break missingId;
      }

      return new FragmentDeviceHelpRecentIssuesBinding((ConstraintLayout) rootView,
          constraintLayoutDeviceHelpRecentIssues, recyclerViewDeviceHelpRecentIssues);
    }
    // id here is always recycler_view_device_help_recent_issues, turned into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
