/*
 * Declares the typed handle for the payment_info_view layout, exposing the cvvA11yView image, the
 * CustomEditText and its TextInputLayout container as final fields. A subclass such as
 * PaymentInfoViewBindingImpl sets these fields once through the constructor. The inflate overloads
 * all reach inflateInternal with this layout id, and the bind overloads reach
 * ViewDataBinding.bind. The shorter forms supply DataBindingUtil's default component.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valsaro.payment.capture.R;
import com.valsaro.payment.capture.commons.ui.CustomEditText;

public abstract class PaymentInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cvvA11yView;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final TextInputLayout editTextContainer;

  /**
   * _localFieldCount is the number of observed fields; PaymentInfoViewBindingImpl passes 0.
   */
  public PaymentInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cvvA11yView, CustomEditText editText, TextInputLayout editTextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvvA11yView = cvvA11yView;
    this.editText = editText;
    this.editTextContainer = editTextContainer;
  }

  @NonNull
  public static PaymentInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form using the default component; root, when given, supplies
    // layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentInfoViewBinding>inflateInternal(inflater, R.layout.payment_info_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PaymentInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and no attaching, so the view comes
    // back detached.
    return ViewDataBinding.<PaymentInfoViewBinding>inflateInternal(inflater, R.layout.payment_info_view, null, false, component);
  }

  public static PaymentInfoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentInfoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class result is cast to this type; view is expected to be the root of a
    // payment_info_view layout.
    return (PaymentInfoViewBinding)bind(component, view, R.layout.payment_info_view);
  }
}
