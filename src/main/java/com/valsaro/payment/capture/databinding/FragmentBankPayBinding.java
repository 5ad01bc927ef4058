/*
 * Data-binding holder for the fragment_bank_pay layout. It keeps direct references to the scroll
 * container, the set-as-default switch, six bindings for included layouts and one bindable string.
 * Every static inflate and bind method ends in ViewDataBinding.inflateInternal or bind with the
 * fragment_bank_pay layout id, and uses DataBindingUtil's default component unless one is passed
 * in. setPaymentToNumber is abstract, so a concrete subclass has to supply it, and the factories
 * return instances of that subclass.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valsaro.payment.capture.R;

public abstract class FragmentBankPayBinding extends ViewDataBinding {
  @NonNull
  public final ButtonsBinding buttons;

  @NonNull
  public final BankInfoFormBinding cardInformation;

  @NonNull
  public final NestedScrollView cardInformationContainer;

  @NonNull
  public final ErrorBannerBinding errorBanner;

  @NonNull
  public final PaymentCaptureSpinnerBinding layoutSpinner;

  @NonNull
  public final LayoutPmCannotSaveBinding pmCannotBeSaved;

  @NonNull
  public final LayoutSaveToWalletBinding saveToWalletContainer;

  @NonNull
  public final SwitchMaterial switchSetAsDefault;

  /**
   * Backing field for the payment_to_number variable. The subclass setter writes it and
   * getPaymentToNumber returns it unchanged, so it reads null until a value has been set.
   */
  @Bindable
  public String mPaymentToNumber;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed local
   * fields. The subclass passes 6, one for each included child binding.
   */
  public FragmentBankPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonsBinding buttons, BankInfoFormBinding cardInformation,
      NestedScrollView cardInformationContainer, ErrorBannerBinding errorBanner,
      PaymentCaptureSpinnerBinding layoutSpinner, LayoutPmCannotSaveBinding pmCannotBeSaved,
      LayoutSaveToWalletBinding saveToWalletContainer, SwitchMaterial switchSetAsDefault) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.cardInformation = cardInformation;
    this.cardInformationContainer = cardInformationContainer;
    this.errorBanner = errorBanner;
    this.layoutSpinner = layoutSpinner;
    this.pmCannotBeSaved = pmCannotBeSaved;
    this.saveToWalletContainer = saveToWalletContainer;
    this.switchSetAsDefault = switchSetAsDefault;
  }

  /**
   * The subclass decides what storing a new value triggers, and its setVariable routes the
   * payment_to_number variable id here.
   */
  public abstract void setPaymentToNumber(@Nullable String paymentToNumber);

  @Nullable
  public String getPaymentToNumber() {
    return mPaymentToNumber;
  }

  @NonNull
  public static FragmentBankPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached anywhere and the caller has to add
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBankPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBankPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Overload that takes an explicit binding component; the non-deprecated overloads pass
    // DataBindingUtil.getDefaultComponent() into this path.
    return ViewDataBinding.<FragmentBankPayBinding>inflateInternal(inflater, R.layout.fragment_bank_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBankPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<FragmentBankPayBinding>inflateInternal(inflater, R.layout.fragment_bank_pay, null, false, component);
  }

  public static FragmentBankPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBankPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_bank_pay, since that layout id is what
    // selects the binding produced here.
    return (FragmentBankPayBinding)bind(component, view, R.layout.fragment_bank_pay);
  }
}
