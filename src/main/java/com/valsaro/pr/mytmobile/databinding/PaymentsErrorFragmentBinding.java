package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

/**
 * View binding for payments_error_fragment, the error page of the OTP and AutoPay flows: a close
 * button and an exit button, both required.
 */
public final class PaymentsErrorFragmentBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final AnalyticsButton buttonClose;

  @NonNull
  public final AnalyticsButton buttonExit;

  public PaymentsErrorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AnalyticsButton buttonClose, @NonNull AnalyticsButton buttonExit) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonExit = buttonExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the layout root. It is added to parent only when asked.
    View root = inflater.inflate(R.layout.payments_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsErrorFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.button_close;
      AnalyticsButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_exit;
      AnalyticsButton buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout. Any other root throws ClassCastException.
      return new PaymentsErrorFragmentBinding((LinearLayout) rootView, buttonClose, buttonExit);
    }
    // Reached only when a lookup failed. The message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
