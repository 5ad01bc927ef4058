/*
 * View-binding holder for activity_error, whose root FrameLayout is also the error fragment
 * container, so both fields refer to the same view. inflate creates the view unattached, adds it
 * to the parent only when asked, then bind wraps it.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsaro.pr.mytmobile.R;

public final class ActivityErrorBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout errorFragmentContainer;

  public ActivityErrorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout errorFragmentContainer) {
    this.rootView = rootView;
    this.errorFragmentContainer = errorFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // Without this check a null view would cast silently and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed: the root itself is the container, so one reference fills both fields.
    FrameLayout errorFragmentContainer = (FrameLayout) rootView;

    return new ActivityErrorBinding((FrameLayout) rootView, errorFragmentContainer);
  }
}
