/*
 * Wraps the fragment_guestpay_tmo_terms layout, whose root LinearLayout is the only view it
 * exposes; both inflate overloads inflate the layout and then hand the root to bind, which wraps
 * it.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsaro.pr.mytmobile.R;

public final class FragmentGuestpayTmoTermsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentGuestpayTmoTermsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestpayTmoTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestpayTmoTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind receives the layout's own root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guestpay_tmo_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestpayTmoTermsBinding bind(@NonNull View rootView) {
    // No child views are looked up, so the only check is for a null root; the cast that follows
    // then requires a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGuestpayTmoTermsBinding((LinearLayout) rootView);
  }
}
