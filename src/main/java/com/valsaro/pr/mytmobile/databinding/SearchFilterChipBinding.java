/*
 * Wraps a layout whose root is itself the filter Chip, so no child lookup is needed, and bind only
 * casts the root.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.valsaro.pr.mytmobile.R;

public final class SearchFilterChipBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  @NonNull
  public final Chip chipItem1;

  public SearchFilterChipBinding(@NonNull Chip rootView, @NonNull Chip chipItem1) {
    this.rootView = rootView;
    this.chipItem1 = chipItem1;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_filter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterChipBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException that names the parameter, before any
    // cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chipItem1 and rootView end up as the same Chip object, and a root that is not a Chip throws
    // ClassCastException here.
    Chip chipItem1 = (Chip) rootView;

    return new SearchFilterChipBinding((Chip) rootView, chipItem1);
  }
}
