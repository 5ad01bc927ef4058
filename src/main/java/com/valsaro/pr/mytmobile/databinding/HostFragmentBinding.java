/*
 * View binding for a layout whose only content is the root FrameLayout itself. It exposes that
 * same FrameLayout as both rootView and hostedFragment, so fragments can be placed into it. Since
 * no child lookups are needed, bind only checks for null and casts.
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

public final class HostFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout hostedFragment;

  public HostFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout hostedFragment) {
    this.rootView = rootView;
    this.hostedFragment = hostedFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.host_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostFragmentBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // hostedFragment refers to the same FrameLayout as the root.
    FrameLayout hostedFragment = (FrameLayout) rootView;

    return new HostFragmentBinding((FrameLayout) rootView, hostedFragment);
  }
}
