/*
 * Gives typed access to the root of activity_inspector_orange, a layout bound with no child views:
 * inflate builds the tree and bind wraps its ConstraintLayout root.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valsaro.pr.mytmobile.R;

public final class ActivityInspectorOrangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityInspectorOrangeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectorOrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectorOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inspector_orange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectorOrangeBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing view this method reports; a
    // root of another type fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityInspectorOrangeBinding((ConstraintLayout) rootView);
  }
}
