/*
 * Declares the typed handle for the bank_info_form layout: four input views for account number,
 * name, nickname and routing number, supplied by a subclass through the constructor. Every static
 * inflate and bind overload ends in the deprecated variants that take an explicit binding
 * component; the short forms pass DataBindingUtil.getDefaultComponent(). inflateInternal and bind
 * pick the concrete class for R.layout.bank_info_form, so the object returned is that subclass.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.payment.capture.R;
import com.valsaro.payment.capture.authpay.bank.ui.AccountNumberView;
import com.valsaro.payment.capture.authpay.bank.ui.RoutingNumberView;
import com.valsaro.payment.capture.commons.ui.NameView;
import com.valsaro.payment.capture.commons.ui.NickNameView;

public abstract class BankInfoFormBinding extends ViewDataBinding {
  @NonNull
  public final AccountNumberView accountNumber;

  @NonNull
  public final NameView name;

  @NonNull
  public final NickNameView nickname;

  @NonNull
  public final RoutingNumberView routingNumber;

  /**
   * Views arrive in alphabetical field order, not layout order, so a subclass must pass the
   * matching slots. _localFieldCount tells the base class how many observable slots to track. The
   * fields are final and stay fixed once the binding is built.
   */
  public BankInfoFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountNumberView accountNumber, NameView name, NickNameView nickname,
      RoutingNumberView routingNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumber = accountNumber;
    this.name = name;
    this.nickname = nickname;
    this.routingNumber = routingNumber;
  }

  @NonNull
  public static BankInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BankInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree that was already inflated from bank_info_form instead of inflating a new
   * one.
   */
  public static BankInfoFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BankInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, so root must then be
    // non-null.
    return ViewDataBinding.<BankInfoFormBinding>inflateInternal(inflater, R.layout.bank_info_form, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BankInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the view comes back detached and has no
    // parent layout params.
    return ViewDataBinding.<BankInfoFormBinding>inflateInternal(inflater, R.layout.bank_info_form, null, false, component);
  }

  @Deprecated
  public static BankInfoFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.bank_info_form, which maps to a
    // BankInfoFormBinding subclass.
    return (BankInfoFormBinding)bind(component, view, R.layout.bank_info_form);
  }
}
