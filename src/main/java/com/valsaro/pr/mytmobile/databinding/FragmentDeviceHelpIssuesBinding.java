/*
 * Binds the device-help issues layout to a root ConstraintLayout and its RecyclerView. inflate
 * produces the tree and bind fills the fields. The root is stored twice, as rootView and as
 * constraintLayoutDeviceHelpIssues, both pointing to the same object, while the RecyclerView is
 * found by id and is the only lookup that can fail.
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

public final class FragmentDeviceHelpIssuesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutDeviceHelpIssues;

  @NonNull
  public final RecyclerView recyclerViewDeviceHelpIssues;

  public FragmentDeviceHelpIssuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutDeviceHelpIssues,
      @NonNull RecyclerView recyclerViewDeviceHelpIssues) {
    this.rootView = rootView;
    this.constraintLayoutDeviceHelpIssues = constraintLayoutDeviceHelpIssues;
    this.recyclerViewDeviceHelpIssues = recyclerViewDeviceHelpIssues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHelpIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHelpIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added afterwards if requested, so
    // bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_device_help_issues, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHelpIssuesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is taken by cast rather than by id lookup, so it needs no missing-view
      // check. It is the same object later stored as rootView.
      ConstraintLayout constraintLayoutDeviceHelpIssues = (ConstraintLayout) rootView;

      // The RecyclerView id is recorded before the lookup so a failed search reports
      // recycler_view_device_help_issues.
      id = R.id.recycler_view_device_help_issues;
      RecyclerView recyclerViewDeviceHelpIssues = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDeviceHelpIssues == null) {
        break missingId;
      }

      return new FragmentDeviceHelpIssuesBinding((ConstraintLayout) rootView,
          constraintLayoutDeviceHelpIssues, recyclerViewDeviceHelpIssues);
    }
    // Reached only through the break above, with id still set to the RecyclerView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
