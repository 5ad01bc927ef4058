/*
 * Data-binding holder for fragment_guest_pay_card_info, with the same shape as the bank-pay
 * binding. It is built around a card form instead of a bank form and has no save-to-wallet,
 * cannot-save or default-switch views. It keeps four included child bindings, the scroll container
 * and the bindable payment-to-number string. The setter is abstract, so a concrete subclass has to
 * supply it. Every factory method ends in ViewDataBinding.inflateInternal or bind with this layout
 * id, using DataBindingUtil's default component unless one is passed in.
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

import com.valsaro.payment.capture.R;

public abstract class FragmentGuestPayCardInfoBinding extends ViewDataBinding {
  @NonNull
  public final ButtonsBinding buttons;

  @NonNull
  public final CardInfoFormBinding cardInformation;

  @NonNull
  public final NestedScrollView cardInformationContainer;

  @NonNull
  public final ErrorBannerBinding errorBanner;

  @NonNull
  public final PaymentCaptureSpinnerBinding layoutSpinner;

  /**
   * Public backing field for payment_to_number. The getter returns it unchanged, so it reads null
   * until a value has been set.
   */
  @Bindable
  public String mPaymentToNumber;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed local
   * fields.
   */
  public FragmentGuestPayCardInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonsBinding buttons, CardInfoFormBinding cardInformation,
      NestedScrollView cardInformationContainer, ErrorBannerBinding errorBanner,
      PaymentCaptureSpinnerBinding layoutSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.cardInformation = cardInformation;
    this.cardInformationContainer = cardInformationContainer;
    this.errorBanner = errorBanner;
    this.layoutSpinner = layoutSpinner;
  }

  /**
   * Implementations receive this variable by its id from setVariable and decide what storing it
   * triggers.
   */
  public abstract void setPaymentToNumber(@Nullable String paymentToNumber);

  @Nullable
  public String getPaymentToNumber() {
    return mPaymentToNumber;
  }

  @NonNull
  public static FragmentGuestPayCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGuestPayCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on. root may be null, in which case attachToRoot has nothing to
    // attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuestPayCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuestPayCardInfoBinding>inflateInternal(inflater, R.layout.fragment_guest_pay_card_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGuestPayCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<FragmentGuestPayCardInfoBinding>inflateInternal(inflater, R.layout.fragment_guest_pay_card_info, null, false, component);
  }

  public static FragmentGuestPayCardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuestPayCardInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_guest_pay_card_info, since that layout
    // id is what selects the binding produced here.
    return (FragmentGuestPayCardInfoBinding)bind(component, view, R.layout.fragment_guest_pay_card_info);
  }
}
