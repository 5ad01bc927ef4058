/*
 * The lp_spinner_item layout's root is itself a CustomTextView, so the binding holds only that
 * view and does no child lookups. inflate creates the view unattached, optionally adds it to the
 * parent, and then bind null-checks and casts it.
 */
package com.evdedex.lpdatepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpdatepicker.R;
import com.evdedex.lpdatepicker.ui.CustomTextView;

public final class LpSpinnerItemBinding implements ViewBinding {
  @NonNull
  public final CustomTextView rootView;

  public LpSpinnerItemBinding(@NonNull CustomTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LpSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand after an unattached inflate returns the text view itself. It needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lp_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpSpinnerItemBinding bind(@NonNull View rootView) {
    // A null would pass the cast unchanged, so this check is the only thing that rejects it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CustomTextView throws ClassCastException here.
    return new LpSpinnerItemBinding((CustomTextView) rootView);
  }
}
