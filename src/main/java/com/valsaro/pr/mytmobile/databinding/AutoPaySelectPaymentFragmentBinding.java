/*
 * Holds typed references to the views of the auto_pay_select_payment_fragment layout: a
 * RelativeLayout root, a continue button, and a nested binding for the payment_method view.
 * inflate builds the layout and hands its root to bind, and bind can also be called on a root that
 * already exists. bind looks up each child by id and throws on the first one absent, so a binding
 * returned by bind has every field set.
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

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton;

public final class AutoPaySelectPaymentFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AnalyticsButton continueButton;

  @NonNull
  public final PaymentSelectMethodBinding paymentMethod;

  public AutoPaySelectPaymentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AnalyticsButton continueButton, @NonNull PaymentSelectMethodBinding paymentMethod) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.paymentMethod = paymentMethod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPaySelectPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPaySelectPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies the
    // root's layout params; addView below does the attaching, and so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.auto_pay_select_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPaySelectPaymentFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.continue_button;
      AnalyticsButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.payment_method;
      View paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }
      // The found view is not stored as a bare View but wrapped by
      // PaymentSelectMethodBinding.bind, and that nested binding is what the field keeps.
      PaymentSelectMethodBinding binding_paymentMethod = PaymentSelectMethodBinding.bind(paymentMethod);

      return new AutoPaySelectPaymentFragmentBinding((RelativeLayout) rootView, continueButton,
          binding_paymentMethod);
    }
    // Reached only through a break, so id holds the first id whose lookup came back null, turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
