/*
 * Holds typed references to the two required children of the fragment_otp_select_payment layout: a
 * continue button and an included payment-method sub-layout, which is wrapped in its own binding.
 * inflate builds the layout and passes the root to bind, which looks up both ids and constructs
 * the binding. A missing id ends in a NullPointerException naming it.
 */
package com.valsaro.pr.mytmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsaro.pr.mytmobile.R;

public final class FragmentOtpSelectPaymentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * The included sub-layout, held as its own binding, so its views are reached through this field.
   */
  @NonNull
  public final PaymentSelectMethodBinding paymentMethod;

  public FragmentOtpSelectPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull PaymentSelectMethodBinding paymentMethod) {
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
  public static FragmentOtpSelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpSelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root stays the layout's own top view even when parent is given.
    View root = inflater.inflate(R.layout.fragment_otp_select_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up two ids in order; if continue_button is missing, the payment_method lookup never
   * runs.
   */
  @NonNull
  public static FragmentOtpSelectPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.payment_method;
      View paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }
      // Wraps the included view in PaymentSelectMethodBinding right after it is found.
      PaymentSelectMethodBinding binding_paymentMethod = PaymentSelectMethodBinding.bind(paymentMethod);

      // The cast requires the layout's top element to be a RelativeLayout.
      return new FragmentOtpSelectPaymentBinding((RelativeLayout) rootView, continueButton,
          binding_paymentMethod);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
