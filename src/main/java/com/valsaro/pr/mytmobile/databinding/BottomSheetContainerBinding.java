/*
 * Wraps the bottom sheet container layout, whose root FrameLayout is its only bound view, so there
 * are no child lookups that can fail. inflate builds the view tree and hands it to bind, which
 * only checks and casts the root.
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

public final class BottomSheetContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public BottomSheetContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; addView does it below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContainerBinding bind(@NonNull View rootView) {
    // With no child lookups to report by name, a null root is the only missing-view case, and it
    // is reported as "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BottomSheetContainerBinding((FrameLayout) rootView);
  }
}
