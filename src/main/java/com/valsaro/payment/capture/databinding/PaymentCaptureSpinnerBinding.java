/*
 * Declares the typed handle for the payment_capture_spinner layout, exposing its RelativeLayout
 * and PaymentCaptureSpinner as final fields. A subclass such as PaymentCaptureSpinnerBindingImpl
 * fills these fields through the constructor. Every inflate overload ends in inflateInternal with
 * this layout id, and both bind overloads end in ViewDataBinding.bind. The shorter forms only add
 * DataBindingUtil's default component.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.payment.capture.R;
import com.valsaro.payment.capture.utils.PaymentCaptureSpinner;

public abstract class PaymentCaptureSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutSpinner;

  @NonNull
  public final PaymentCaptureSpinner spinner;

  /**
   * The fields are final, so the views stay fixed for the life of the binding; _localFieldCount is
   * the number of observed fields.
   */
  public PaymentCaptureSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutSpinner, PaymentCaptureSpinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSpinner = layoutSpinner;
    this.spinner = spinner;
  }

  @NonNull
  public static PaymentCaptureSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentCaptureSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentCaptureSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentCaptureSpinnerBinding>inflateInternal(inflater, R.layout.payment_capture_spinner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaymentCaptureSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root is detached and the caller
    // must add it to a view tree.
    return ViewDataBinding.<PaymentCaptureSpinnerBinding>inflateInternal(inflater, R.layout.payment_capture_spinner, null, false, component);
  }

  public static PaymentCaptureSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentCaptureSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class result is cast to this type; view is expected to be the root of a
    // payment_capture_spinner layout.
    return (PaymentCaptureSpinnerBinding)bind(component, view, R.layout.payment_capture_spinner);
  }
}
