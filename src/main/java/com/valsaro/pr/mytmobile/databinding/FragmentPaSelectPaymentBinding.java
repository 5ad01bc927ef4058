/*
 * Binds the fragment_pa_select_payment layout: a RelativeLayout root with a continue
 * AnalyticsButton, a TmoLoadingView spinner, and a nested view exposed through its own
 * PaymentSelectMethodBinding instead of as a raw view. Both inflate overloads produce the root and
 * hand it to bind. bind resolves the three ids in the order continue button, nested view, spinner,
 * stops at the first one that is absent, and throws with its resource name.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.androidcommon.ui.view.TmoLoadingView;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class FragmentPaSelectPaymentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnalyticsButton continueButton;

  @NonNull
  public final PaymentSelectMethodBinding paymentMethod;

  @NonNull
  public final TmoLoadingView paymentSelectSpinner;

  public FragmentPaSelectPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull AnalyticsButton continueButton, @NonNull PaymentSelectMethodBinding paymentMethod,
      @NonNull TmoLoadingView paymentSelectSpinner) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.paymentMethod = paymentMethod;
    this.paymentSelectSpinner = paymentSelectSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaSelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaSelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the RelativeLayout that bind expects; parent is passed only
    // so the root's layout attributes are resolved.
    View root = inflater.inflate(R.layout.fragment_pa_select_payment, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaSelectPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_button;
      AnalyticsButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.payment_method;
      // It is held as a plain View because only the binding built from it is stored.
      View paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found. Anything
      // PaymentSelectMethodBinding.bind throws is not caught here and leaves this method before
      // the spinner lookup runs.
      PaymentSelectMethodBinding binding_paymentMethod = PaymentSelectMethodBinding.bind(paymentMethod);

      id = R.id.payment_select_spinner;
      TmoLoadingView paymentSelectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectSpinner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentPaSelectPaymentBinding((RelativeLayout) rootView, continueButton,
          binding_paymentMethod, paymentSelectSpinner);
    }
    // id still holds the failing id. For example, it is payment_select_spinner when the first two
    // lookups succeed but the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
