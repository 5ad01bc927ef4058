/*
 * Holds a typed reference to the one TextView, payment_terms, in the fragment_otp_terms layout,
 * whose root is a RelativeLayout. inflate inflates the layout and passes the root to bind, which
 * returns a binding when that view is found and otherwise throws a NullPointerException naming
 * payment_terms.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentOtpTermsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView paymentTerms;

  public FragmentOtpTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView paymentTerms) {
    this.rootView = rootView;
    this.paymentTerms = paymentTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attachment is governed solely by attachToParent; when that is
    // true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_otp_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.payment_terms;
      TextView paymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (paymentTerms == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentOtpTermsBinding((RelativeLayout) rootView, paymentTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
