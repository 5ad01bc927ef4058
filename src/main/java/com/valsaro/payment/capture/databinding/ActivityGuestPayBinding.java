/*
 * Wraps the inflated activity_guest_pay layout in a ViewBinding so callers reach its root
 * ConstraintLayout. Both inflate overloads end in bind, which casts the root view and stores that
 * one object in both rootView and paymentCoordinatorLayout.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valsaro.payment.capture.R;

public final class ActivityGuestPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout paymentCoordinatorLayout;

  public ActivityGuestPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout paymentCoordinatorLayout) {
    this.rootView = rootView;
    this.paymentCoordinatorLayout = paymentCoordinatorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuestPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuestPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added once below. When attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_guest_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuestPayBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts below unchanged and be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the payment coordinator layout
    ConstraintLayout paymentCoordinatorLayout = (ConstraintLayout) rootView;

    return new ActivityGuestPayBinding((ConstraintLayout) rootView, paymentCoordinatorLayout);
  }
}
