/*
 * Wraps the fragment_otp_add_card layout, whose only bound child is a FrameLayout found under the
 * ID auth_pay_otp_fragment. Inflating passes the root to bind, which either returns the binding or
 * throws when that container is missing. getRoot returns the RelativeLayout at the top of the
 * layout.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentOtpAddCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout authPayOtpFragment;

  public FragmentOtpAddCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout authPayOtpFragment) {
    this.rootView = rootView;
    this.authPayOtpFragment = authPayOtpFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root even when a parent is
    // given; the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_otp_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpAddCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID uses the layout's snake_case name, while the field holding the view is
      // camelCase.
      id = R.id.auth_pay_otp_fragment;
      FrameLayout authPayOtpFragment = ViewBindings.findChildViewById(rootView, id);
      if (authPayOtpFragment == null) {
        break missingId;
      }

      return new FragmentOtpAddCardBinding((RelativeLayout) rootView, authPayOtpFragment);
    }
    // Reached only when the single lookup above returns null, so the message always names
    // auth_pay_otp_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
