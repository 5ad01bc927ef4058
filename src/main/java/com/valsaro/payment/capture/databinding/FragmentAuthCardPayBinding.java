/*
 * Gives typed access to the fragment_auth_card_pay screen. Seven fields are bindings of included
 * layouts: card form, cannot-save notice, save-to-wallet, billing address, buttons, error banner
 * and spinner. Two are plain views: a scroll container and a set-as-default switch. Static
 * factories either bind an existing view or inflate the layout; the non-deprecated ones supply
 * DataBindingUtil's default component and forward to the deprecated ones, which pass this layout's
 * id to ViewDataBinding and cast. Because child bindings are held rather than their views, callers
 * reach inner views through them, as in errorBanner.errorDialogTitle.
 */
package com.valsaro.payment.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valsaro.payment.capture.R;

public abstract class FragmentAuthCardPayBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBillingAddressBinding billingAddressContainer;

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

  @NonNull
  public final LayoutPmCannotSaveBinding pmCannotBeSaved;

  @NonNull
  public final LayoutSaveToWalletBinding saveToWalletContainer;

  @NonNull
  public final SwitchMaterial switchSetAsDefault;

  /**
   * The implementing subclass passes 7 as the local field count, one per included binding. Each
   * child arrives already constructed from the mapped view tree.
   */
  public FragmentAuthCardPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBillingAddressBinding billingAddressContainer, ButtonsBinding buttons,
      CardInfoFormBinding cardInformation, NestedScrollView cardInformationContainer,
      ErrorBannerBinding errorBanner, PaymentCaptureSpinnerBinding layoutSpinner,
      LayoutPmCannotSaveBinding pmCannotBeSaved, LayoutSaveToWalletBinding saveToWalletContainer,
      SwitchMaterial switchSetAsDefault) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingAddressContainer = billingAddressContainer;
    this.buttons = buttons;
    this.cardInformation = cardInformation;
    this.cardInformationContainer = cardInformationContainer;
    this.errorBanner = errorBanner;
    this.layoutSpinner = layoutSpinner;
    this.pmCannotBeSaved = pmCannotBeSaved;
    this.saveToWalletContainer = saveToWalletContainer;
    this.switchSetAsDefault = switchSetAsDefault;
  }

  public static FragmentAuthCardPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthCardPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_auth_card_pay, including its nested
    // layouts.
    return (FragmentAuthCardPayBinding)bind(component, view, R.layout.fragment_auth_card_pay);
  }

  @NonNull
  public static FragmentAuthCardPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuthCardPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthCardPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAuthCardPayBinding)inflateInternal(inflater, R.layout.fragment_auth_card_pay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthCardPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root that the caller must add to a parent itself.
    return (FragmentAuthCardPayBinding)inflateInternal(inflater, R.layout.fragment_auth_card_pay, null, false, component);
  }
}
